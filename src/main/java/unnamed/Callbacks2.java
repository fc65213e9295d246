/*
 * Declares lifecycle hooks and a method that builds a request object from options.
 */
package unnamed;

public interface Callbacks2 {

  void prepare();
  void resume();
  void pause();
  Object buildRequest(AndroidLogHandler options);
  void clear();

}
