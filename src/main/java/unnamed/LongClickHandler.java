package unnamed;

import android.view.View;

import java.util.Objects;

public final class LongClickHandler implements View.OnLongClickListener {

    public final Object secondArg;
    public final Object firstArg;

    public final int kind;

    @Override
    public final boolean onLongClick(View view) {
        switch (kind) {
            case 0:
                AdController adController = (AdController) firstArg;
                ParserContext adInfoCtx = (ParserContext) secondArg;
                Toggle toggle = (Toggle) adController.toggle;
                Objects.requireNonNull(toggle);
                // Every registered context gets the opposite of this context's current state, so
                // one long click turns all of them on or all off together.
                boolean isEnabled = !adInfoCtx.isEnabled();
                for (ParserContext ctx : ParserRegistry.Holder.instances.snapshot()) {
                    ctx.setEnabled(isEnabled);
                    ctx.refresh();
                }
                AdController controller = toggle.controller;
                // Refreshes every item in the controller, since all contexts may have changed.
                controller.update(0, controller.count());
                return true;

            case 1:
                ModeSwitch modeSwitch = (ModeSwitch) firstArg;
                SiteConfig headerInfo = (SiteConfig) secondArg;
                // Mode 1 flips the state from the source flag and mode 2 from the permit flag;
                // other modes change nothing but still consume the click.
                if (modeSwitch.mode == 1) {
                    modeSwitch.setState(!headerInfo.source());
                }
                if (modeSwitch.mode == 2) {
                    modeSwitch.setState(!headerInfo.permit());
                }
                return true;

            default:
                ItemInfo itemInfo = (ItemInfo) firstArg;
                QuickItem item = (QuickItem) secondArg;
                // The handler's result decides whether the long click is consumed.
                return itemInfo.handler.test(item);
        }
    }

    public LongClickHandler(Object first, Object second, int kind) {
        this.kind = kind;
        this.firstArg = first;
        this.secondArg = second;
    }

}
