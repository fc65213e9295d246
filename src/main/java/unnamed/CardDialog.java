/*
 * A full-screen dialog with a numeric keypad, a text field and a QR code. The constructor inflates
 * the layout and looks up each required view in turn. The first missing view aborts construction
 * with its resource name; otherwise the views go into a CardDialogBinding, and an AlertDialog is
 * built around its root. show sizes the window, displays it, draws the QR code and attaches the
 * key listeners. Because of this, show must run after construction before the keys respond.
 * Dismissal reports a fixed message to the AdData listener.
 */
package unnamed;

import android.app.Activity;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.fsttaf.viq.R;

import java.util.Objects;

public final class CardDialog implements DialogInterface.OnDismissListener {
  public final androidx.appcompat.app.AlertDialog dialog;
  /**
   * The characters entered so far. appendDigit only appends, and the text field always shows the
   * whole buffer.
   */
  public final StringBuilder textBuffer = new StringBuilder();
  public final AdData listener;
  public CardDialogBinding binding;

  public CardDialog(Activity activity, AdData listener) {
    this.listener = listener;
    View view =
        LayoutInflater.from(activity)
            .inflate(
                R.layout.dialog_card,
                null,
                false);
    // The id of the first missing view is reported in the exception below
    int id = R.id.btnNumber0;
    // Before each lookup, id is set to the view about to be checked. When a lookup returns null,
    // id then names that view for the exception below.
    TextView number0 = (TextView) NullChecks.findChildView(view, R.id.btnNumber0);
    if (number0 != null) {
      id = R.id.btnNumber1;
      TextView number1 = (TextView) NullChecks.findChildView(view, R.id.btnNumber1);
      if (number1 != null) {
        id = R.id.btnNumber2;
        TextView number2 = (TextView) NullChecks.findChildView(view, R.id.btnNumber2);
        if (number2 != null) {
          id = R.id.btnNumber3;
          TextView number3 = (TextView) NullChecks.findChildView(view, R.id.btnNumber3);
          if (number3 != null) {
            id = R.id.btnNumber4;
            TextView number4 = (TextView) NullChecks.findChildView(view, R.id.btnNumber4);
            if (number4 != null) {
              id = R.id.btnNumber5;
              TextView number5 = (TextView) NullChecks.findChildView(view, R.id.btnNumber5);
              if (number5 != null) {
                id = R.id.btnNumber6;
                TextView number6 = (TextView) NullChecks.findChildView(view, R.id.btnNumber6);
                if (number6 != null) {
                  id = R.id.btnNumber7;
                  TextView number7 = (TextView) NullChecks.findChildView(view, R.id.btnNumber7);
                  if (number7 != null) {
                    id = R.id.btnNumber8;
                    TextView number8 = (TextView) NullChecks.findChildView(view, R.id.btnNumber8);
                    if (number8 != null) {
                      id = R.id.btnNumber9;
                      TextView number9 = (TextView) NullChecks.findChildView(view, R.id.btnNumber9);
                      if (number9 != null) {
                        id = R.id.card_editText;
                        EditText editText = (EditText) NullChecks.findChildView(view, R.id.card_editText);
                        if (editText != null) {
                          id = R.id.cardSend;
                          TextView cardSend = (TextView) NullChecks.findChildView(view, R.id.cardSend);
                          if (cardSend != null) {
                            id = R.id.code;
                            ImageView code = (ImageView) NullChecks.findChildView(view, R.id.code);
                            if (code != null) {
                              id = R.id.delete;
                              TextView delete = (TextView) NullChecks.findChildView(view, R.id.delete);
                              if (delete != null) {
                                id = R.id.iv_code;
                                // These three containers are only checked for presence; the
                                // binding does not keep them.
                                if ((LinearLayout) NullChecks.findChildView(view, R.id.iv_code) != null) {
                                  id = R.id.ll_editText;
                                  if ((FrameLayout) NullChecks.findChildView(view, R.id.ll_editText) != null) {
                                    id = R.id.ll_keyboard;
                                    if ((LinearLayout) NullChecks.findChildView(view, R.id.ll_keyboard) != null) {
                                      // Assigned only on the full-success path, right before the
                                      // dialog; any failure throws before either field is set.
                                      this.binding =
                                          new CardDialogBinding(
                                              (RelativeLayout) view, number0, number1, number2, number3,
                                              number4, number5, number6, number7, number8, number9,
                                              editText, cardSend, code, delete);
                                      this.dialog =
                                          new AlertDialogBuilder(activity, 0).setView(this.binding.root).create();
                                      return;
                                    }
                                  }
                                }
                              }
                            }
                          }
                        }
                      }
                    }
                  }
                }
              }
            }
          }
        }
      }
    }
    // Reached only when a lookup failed. The message holds the full resource name of the first
    // missing view.
    String resourceName = view.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  /**
   * 弹出虚拟键盘
   *
   */
  public final void show() {
    // Set here, so onDismiss fires only for dialogs opened through show.
    dialog.setOnDismissListener(this);
    Window window = dialog.getWindow();
    Objects.requireNonNull(window);
    // The attributes are first given screen-sized dimensions. setLayout(-1, -1) then sets both to
    // MATCH_PARENT, so the window fills its container.
    WindowManager.LayoutParams params = window.getAttributes();
    params.width = Dimens.getScreenWidth();
    params.height = Dimens.getScreenHeight();
    dialog.getWindow().setAttributes(params);
    dialog.getWindow().setDimAmount(0.2f);
    dialog.getWindow().setLayout(-1, -1);
    dialog.show();
    Bitmap bitmap =
        QrCodeEncoder.encode(
            HttpUtils.buildUrl("/uploads/tvbox/web/card.html"), 150, 1);

    // The QR bitmap is produced after dialog.show, so the dialog appears before the image is set.
    binding.codeImage.setImageBitmap(bitmap);
    // 绑定事件
    binding.sendButton.setOnClickListener(new KeypadClickListener(this, 1));

    binding.deleteButton.setOnClickListener(new KeypadClickListener(this, 0));

    binding.number0.setOnClickListener(new ActionClickListener(this, 1));

    binding.number3.setOnClickListener(new ActionClickListener(this, 1));

    binding.number1.setOnClickListener(new KeypadClickListener(this, 2));

    binding.number2.setOnClickListener(new ActionClickListener(this, 2));

    binding.number4.setOnClickListener(new ActionClickListener(this, 2));

    binding.number5.setOnClickListener(new KeypadClickListener(this, 3));

    binding.number6.setOnClickListener(new ActionClickListener(this, 3));

    binding.number7.setOnClickListener(new ActionClickListener(this, 3));

    binding.number8.setOnClickListener(new ActionClickListener(this, 0));

    binding.number9.setOnClickListener(new ActionClickListener(this, 0));
  }

  /**
   * The tag's string form is appended, and a null tag adds "null". For example, tags "1" then "2"
   * make the field show "12".
   */
  public final void appendDigit(View v) {
    textBuffer.append(v.getTag());
    String data = textBuffer.toString();
    binding.codeInput.setText(data);
  }

  @Override
  public final void onDismiss(DialogInterface dialog) {
    // Reports a fixed message on every dismissal, whatever the reason.
    this.listener.onMessage("被关闭");
  }
}
