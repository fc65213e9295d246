package unnamed;

import kotlin.jvm.functions.Function0;

public final class CanvasAction extends ul0 implements Function0 {
   public final Presenter owner;

   @Override
   public final Object invoke() {
      Presenter owner = this.owner;
      int canvas = Presenter.canvas;
      owner.canvas();
      return jz1.do__4;
   }

   public CanvasAction(Presenter owner) {
      super(0);
      this.owner = owner;
   }
}
