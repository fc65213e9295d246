/*
 * Runs the clear-text end icon of a text input layout. The icon is wanted only while the edit text
 * or the icon has focus and the text is non-empty. Showing plays a scale-up together with a
 * fade-in, and hiding plays a fade-out that ends by making the icon invisible. onStart builds both
 * animators and must run before animateIcon, which uses them without a null check. The host
 * receives clearClickListener for icon clicks and one focusChangeListener for both focus hooks,
 * and these decide when the icon changes.
 */
package unnamed;

import android.animation.AnimatorSet;
import android.animation.TimeInterpolator;
import android.animation.ValueAnimator;
import android.view.View;
import android.widget.EditText;

import com.fsttaf.viq.R;
import com.google.android.material.animation.AnimationUtils;
import com.google.android.material.motion.MotionUtils;

public final class PanelController extends EndIconDelegate implements AnimationHost {
  public final TimeInterpolator emphasizedInterpolator;
  public AnimatorSet hideShowAnimator;
  public final TimeInterpolator linearInterpolator;
  public final ActionClickListener clearClickListener = new ActionClickListener(this, 2);
  public EditText editText;
  public ValueAnimator fadeAnimator;
  public final FocusChangeHandler2 focusChangeListener = new FocusChangeHandler2(this, 0);
  public final int longDuration;
  public final int shortDuration;

  /**
   * Durations and easings are read from the theme. The given fallbacks of 100 and 150 ms, linear
   * and linear-out-slow-in are used when an attribute does not resolve.
   */
  public PanelController(com.google.android.material.textfield.do_ layout) {
    super(layout);
    shortDuration = MotionUtils.resolveThemeDuration(layout.getContext(), R.attr.motionDurationShort3, 100);
    longDuration = MotionUtils.resolveThemeDuration(layout.getContext(), R.attr.motionDurationShort3, 150);
    linearInterpolator = MotionUtils.resolveThemeInterpolator(layout.getContext(), R.attr.motionEasingLinearInterpolator, AnimationUtils.LINEAR_INTERPOLATOR);
    emphasizedInterpolator = MotionUtils.resolveThemeInterpolator(layout.getContext(), R.attr.motionEasingEmphasizedInterpolator, AnimationUtils.LINEAR_OUT_SLOW_IN_INTERPOLATOR);
  }

  @Override
  public void onStart() {
    // The icon scales from 0.8 to 1.0 with emphasized easing over the long duration, while a
    // linear alpha animation from 0 to 1 plays alongside it.
    ValueAnimator scaleAnimator = ValueAnimator.ofFloat(0.8f, 1.0f);
    scaleAnimator.setInterpolator(emphasizedInterpolator);
    scaleAnimator.setDuration(longDuration);
    scaleAnimator.addUpdateListener(new ScaleUpdateListener(this, 1));
    ValueAnimator alphaAnimator = createAnimator(0.0f, 1.0f);
    AnimatorSet animatorSet = new AnimatorSet();
    hideShowAnimator = animatorSet;
    animatorSet.playTogether(scaleAnimator, alphaAnimator);
    hideShowAnimator.addListener(new AnimStartListener(this));
    // The fade-out is a separate animator, so animateIcon can cancel the show set and the fade-out
    // independently.
    fadeAnimator = createAnimator(1.0f, 0.0f);
    fadeAnimator.addListener(new AnimationEndListener(this));
  }

  @Override
  public void onDestroy() {
    EditText currentEditText = editText;
    // The work is posted to the edit text's queue rather than run at once. Nothing happens if no
    // edit text was ever set.
    if (currentEditText != null) currentEditText.post(new SwitchRunnable(this, 15));
  }

  @Override
  public void onEndIconChecked(boolean checked) {
    // Without an edit text in the layout there is no text to clear, so focus or text changes are
    // ignored.
    if (textInputLayout.getEditText() == null) return;
    animateIcon(checked);
  }

  @Override
  public int getIconContentDescriptionResId() {
    return R.string.clear_text_end_icon_content_description;
  }

  @Override
  public View.OnClickListener getEndIconOnClickListener() {
    return clearClickListener;
  }

  @Override
  public int getDefaultIconResId() {
    return R.drawable.mtrl_ic_cancel;
  }

  @Override
  public View.OnFocusChangeListener getEditTextFocusListener() {
    return focusChangeListener;
  }

  @Override
  public View.OnFocusChangeListener getOnFocusChangeListener() {
    return focusChangeListener;
  }

  @Override
  public void onSetup() {
    if (textInputLayout.getEditText() != null) return;
    if (isClearIconShown()) {
      animateIcon(true);
    } else {
      animateIcon(false);
    }
  }

  @Override
  public void setEditText(EditText editText) {
    this.editText = editText;
    // The initial visibility is set directly, with no animation, from the current focus and text.
    textInputLayout.setEndIconVisible(isClearIconShown());
  }

  public void animateIcon(boolean checked) {
    // Jump straight to the end state when the icon is already in the requested state.
    boolean unchanged = textInputLayout.isEndIconVisible() == checked;
    // A show that is already running is left alone, so repeated show requests don't restart the
    // scale-up. Example: checked true while the icon is already visible makes unchanged true, so
    // the show set starts and immediately ends at scale 1 and alpha 1.
    if (checked && !hideShowAnimator.isRunning()) {
      fadeAnimator.cancel();
      hideShowAnimator.start();
      if (unchanged) {
        hideShowAnimator.end();
      }
    } else if (!checked) {
      // The show set is cancelled first so its updates cannot compete with the fade-out.
      hideShowAnimator.cancel();
      fadeAnimator.start();
      if (unchanged) {
        fadeAnimator.end();
      }
    }
  }

  /**
   * Every fade built here uses linear easing and the short duration, and gets its own
   * AnimationUpdater update listener.
   */
  public ValueAnimator createAnimator(float... values) {
    ValueAnimator animator = ValueAnimator.ofFloat(values);
    animator.setInterpolator(linearInterpolator);
    animator.setDuration(shortDuration);
    animator.addUpdateListener(new AnimationUpdater(this, 1));
    return animator;
  }

  /** The fade-out has ended: the end icon is hidden. */
  @Override
  public void onAnimationFinished() {
    textInputLayout.setEndIconVisible(false);
  }

  /** After the clear icon emptied the field: the icon's drawable follows its new state. */
  public void onClearClicked() {
    if (endIconView != null) endIconView.refreshDrawableState();
  }

  public boolean isClearIconShown() {
    // Example: a focused field holding "a" gives true, an empty field gives false whatever has
    // focus, and a missing edit text gives false. The icon's own focus counts only when the edit
    // text lacks focus.
    return editText != null && ((editText.hasFocus() || endIconView.hasFocus()) && editText.getText().length() > 0);
  }
}
