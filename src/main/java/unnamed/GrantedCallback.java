/*
 * A Kotlin no-argument lambda that posts a body-sensors permission task carrying the stored result
 * to its owner, only when the owner reports ready.
 */
package unnamed;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class GrantedCallback extends Lambda implements Function0 {

	public final Cache2 owner;
	public final Boolean granted;

	public GrantedCallback(Cache2 presenter, Boolean granted) {
		super(0);
		owner = presenter;
		this.granted = granted;
	}

	@Override
	public Object invoke() {
		// Unboxing throws NullPointerException if granted is null.
		boolean booleanValue = granted;
		Cache2 owner = this.owner;
		if (owner.isReady()) {
			owner.post(new BodySensorsPermissionTask(booleanValue, owner));
		}
		return Unit.INSTANCE;
	}
}
