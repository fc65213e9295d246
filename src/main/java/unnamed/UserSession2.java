/*
 * Pairs a user id with a PrincipalProvider for AuthState. getName2 returns the id, getType returns
 * the provider, and toString appends id and provider, comma-separated and closed by a brace, after
 * the builder that FragmentVisibilityUtils starts.
 */
package unnamed;

public class UserSession2 implements AuthState.AuthProvider {

  public final String userId;

  public final PrincipalProvider user;

  @Override
  public String toString() {

    StringBuilder stringBuilder = FragmentVisibilityUtils.startBuilder("{User,");
    stringBuilder.append(this.userId);
    stringBuilder.append(",");
    stringBuilder.append(this.user);
    stringBuilder.append("}");

    String s = stringBuilder.toString();

    return s;
  }

  public UserSession2(String userId, PrincipalProvider user) {

    this.userId = userId;

    this.user = user;
  }

  @Override
  public final PrincipalProvider getType() {

    PrincipalProvider user = this.user;

    return user;
  }

  @Override
  public final String getName2() {

    String userId = this.userId;

    return userId;
  }
}
