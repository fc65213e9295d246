/*
 * Manages the row of captions under a TextInputLayout. The error caption and the helper-text
 * caption share one frame, while other indicators sit beside it in a horizontal LinearLayout. That
 * row is created on the first addIndicator call and hidden once removeIndicator has taken every
 * child out. Moving between the none, error and helper-text states goes through setState, which
 * either flips visibility at once or plays fade and slide animators built by
 * createCaptionAnimators. currentState holds the state shown, pendingState the requested target,
 * and currentAnimator the running transition so it can be cancelled before a new one.
 */
package unnamed;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.TimeInterpolator;
import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.fsttaf.viq.R;
import com.google.android.material.textfield.TextInputLayout;

import java.util.ArrayList;
import java.util.List;

/**
 * Helps manage the display of error and helper text below the edit text of a TextInputLayout.
 */
public final class HelperTextController {

  /**
   * State codes understood by setState and getCaptionView; STATE_NONE maps to no caption view.
   */
  private static final int STATE_NONE = 0;
  private static final int STATE_ERROR = 1;
  private static final int STATE_HELPER_TEXT = 2;

  /**
   * Read once from theme attributes in the constructor, falling back to 217, 167 and 167 ms when
   * an attribute is not set.
   */
  public final int inDuration;
  public final int outDuration;
  public final int delayDuration;
  /**
   * Pixel distance above its resting place from which an incoming caption slides down to 0.
   */
  public final float captionTranslationY;
  public final Context context;
  public final TextInputLayout inputLayout;
  public final TimeInterpolator fastOutSlowInInterpolator;
  public final TimeInterpolator decelerateInterpolator;
  public final TimeInterpolator linearInterpolator;

  @Nullable
  public LinearLayout indicatorArea;

  /**
   * Set when an animated transition starts and reset to null in its end listener;
   * cancelCaptionAnimation cancels it if it is still running.
   */
  @Nullable
  public Animator currentAnimator;

  @Nullable
  public FrameLayout captionFrame;

  @Nullable
  public CaptionTextView errorView;
  public int errorTextAppearance;

  @Nullable
  public CharSequence errorText;

  @Nullable
  public CharSequence hintText;

  @Nullable
  public CharSequence helperText;
  public boolean helperTextEnabled;

  @Nullable
  public CaptionTextView helperTextView;
  public int helperTextAppearance;

  /**
   * State whose caption is shown; setState updates it only at the end, after the animation when
   * animated.
   */
  public int currentState;

  /**
   * Target state that updateCaptionState hands to setState.
   */
  public int pendingState;

  @Nullable
  public ColorStateList errorColors;
  @Nullable
  public ColorStateList hintColors;

  @Nullable
  public Typeface typeface;
  public int visibleState;
  public boolean errorEnabled;
  /**
   * Number of views added through addIndicator and not yet removed; reaching 0 hides
   * indicatorArea.
   */
  public int childCount;

  /**
   * Resolves the caption offset, durations and interpolators once; all are final, so they keep the
   * values of the theme at construction.
   */
  public HelperTextController(final TextInputLayout layout) {
    context = layout.getContext();
    inputLayout = layout;
    captionTranslationY =
        context
            .getResources()
            .getDimensionPixelSize(R.dimen.design_textinput_caption_translate_y);
    inDuration =
        MotionAttrs
            .resolveInt(
                context,
                R.attr.motionDurationShort4,
                217);
    outDuration = MotionAttrs
        .resolveInt(
            context,
            R.attr.motionDurationMedium4,
            167);
    delayDuration = MotionAttrs
        .resolveInt(
            context,
            R.attr.motionDurationShort4,
            167);
    fastOutSlowInInterpolator =
        MotionAttrs
            .resolveInterpolator(
                context,
                R.attr.motionEasingEmphasizedDecelerateInterpolator,
                Interpolators.FAST_OUT_SLOW_IN);
    decelerateInterpolator =
        MotionAttrs
            .resolveInterpolator(
                context,
                R.attr.motionEasingEmphasizedDecelerateInterpolator,
                Interpolators.LINEAR);
    linearInterpolator =
        MotionAttrs
            .resolveInterpolator(
                context,
                R.attr.motionEasingLinearInterpolator,
                Interpolators.LINEAR);
  }

  /**
   * Returns the dimension resource start in pixels when the flag is true; otherwise returns end
   * unchanged, e.g. false with end 24 yields 24.
   */
  public int resolvePadding(
      final boolean layoutDirection, final int start, final int end) {
    return layoutDirection
        ? context.getResources().getDimensionPixelSize(start)
        : end;
  }

  /**
   * Does nothing when both states match, so the layout calls at the end are skipped too. With
   * animate, the animators for both captions play together in one AnimatorSet and currentState
   * changes in onAnimationEnd. Without it, the target caption is shown at full opacity, the old
   * one is hidden, and currentState is set at once.
   */
  public void setState(final int previousState, final int state, final boolean animate) {
    if (previousState == state) {
      return;
    }
    if (animate) {
      final AnimatorSet animation = new AnimatorSet();
      currentAnimator = animation;
      final List <Animator> a = new ArrayList <Animator> ();
      createCaptionAnimators(
          a, helperTextEnabled, helperTextView, STATE_HELPER_TEXT,
          previousState, state);
      createCaptionAnimators(
          a, errorEnabled, errorView, STATE_ERROR,
          previousState, state);
      AnimatorUtils.playTogether(animation, a);
      // Both views are resolved before the start so the listener acts on the captions of this
      // transition.
      final TextView out =
          getCaptionView(previousState);
      final TextView last =
          getCaptionView(state);
      animation.addListener(new AnimatorListenerAdapter() {
        @Override
        public void onAnimationEnd(final Animator animation) {
          // Animator calls onAnimationEnd on cancel as well. The old caption is then hidden, an
          // outgoing error text is cleared, and the incoming caption's translation and alpha are
          // set to their final values even if the animation stopped midway.
          currentState = state;
          currentAnimator = null;
          if (out != null) {
            out.setVisibility(View.INVISIBLE);
            if (previousState == STATE_ERROR && errorView != null) {
              errorView.setText(null);
            }
          }
          if (last != null) {
            last.setTranslationY(0);
            last.setAlpha(1);
          }
        }
        @Override
        public void onAnimationStart(final Animator animation) {
          if (last != null) {
            // The incoming caption is made visible at alpha 0 so its fade-in starts from
            // transparent.
            last.setVisibility(View.VISIBLE);
            last.setAlpha(0);
          }
        }
      });
      animation.start();
    } else if (previousState != state) {
      final TextView last;
      if (state != STATE_NONE) {
        last = getCaptionView(state);
        if (last != null) {
          last.setVisibility(View.VISIBLE);
          last.setAlpha(1);
        }
      }
      if (previousState != STATE_NONE) {
        final TextView out = getCaptionView(previousState);
        if (out != null) {
          out.setVisibility(View.INVISIBLE);
          if (previousState == STATE_ERROR) {
            out.setText(null);
          }
        }
      }
      currentState = state;
    }
    // After every actual state change the layout is updated through these three calls, with
    // animate passed on to static__2.
    inputLayout.native__2();
    inputLayout.static__2(animate, false);
    inputLayout.import__2();
  }

  @Nullable
  public TextView getCaptionView(final int captionState) {
    // Any state other than error or helper text gives null, like STATE_NONE.
    switch (captionState) {
      case STATE_ERROR:
        return errorView;
      case STATE_HELPER_TEXT:
        return helperTextView;
      case STATE_NONE:
      default:
        return null;
    }
  }

  /**
   * Aligns the padding of the indicator area with the edit text.
   */
  public void adjustIndicatorPadding() {
    // Needs both the indicator row and an edit text; otherwise the padding is left as it is.
    if ((indicatorArea != null && inputLayout.getEditText() != null))
      {
      final View editText = inputLayout.getEditText();
      // When isLightTheme returns true, fixed dimension resources give the start, top and end
      // padding; otherwise the edit text's own horizontal padding and the default top padding are
      // used. Bottom padding is always 0.
      final boolean layoutDirection = ResourceUtils.isLightTheme(context);
      indicatorArea.setPaddingRelative(
          resolvePadding(
              layoutDirection,
              R.dimen.material_helper_text_font_1_3_padding_horizontal,
              editText.getPaddingStart()),
          resolvePadding(
              layoutDirection,
              R.dimen.material_helper_text_font_1_3_padding_top,
              context
                  .getResources()
                  .getDimensionPixelSize(
                      R.dimen.material_helper_text_default_padding_top)),
          resolvePadding(
              layoutDirection,
              R.dimen.material_helper_text_font_1_3_padding_horizontal,
              editText.getPaddingEnd()),
          0);
      }
  }

  public boolean shouldAnimateCaption(
      final TextView view, final CharSequence text) {
    // Animates only when the layout is laid out and enabled, and not when the state stays the same
    // while the view already shows this text; e.g. pendingState equal to currentState and a view
    // showing "" against "" gives false.
    return inputLayout.isLaidOut() && inputLayout.isEnabled()
        && !(pendingState == currentState && view != null
        && TextUtils.equals(view.getText(), text));
  }

  public void cancelCaptionAnimation() {
    if (currentAnimator != null) {
      currentAnimator.cancel();
    }
  }

  public void addIndicator(final TextView view, final int index) {
    // The first call creates the horizontal row, adds it to the input layout at full width, and
    // places the caption frame inside it with weight 1 so the frame takes the width left over.
    if (indicatorArea == null && captionFrame == null) {
      indicatorArea = new LinearLayout(context);
      indicatorArea.setOrientation(LinearLayout.HORIZONTAL);
      inputLayout.addView(
          indicatorArea,
          LinearLayout.LayoutParams.MATCH_PARENT,
          LinearLayout.LayoutParams.WRAP_CONTENT);
      captionFrame = new FrameLayout(context);
      final LinearLayout.LayoutParams params =
        new LinearLayout.LayoutParams(
            0,
            LinearLayout.LayoutParams.WRAP_CONTENT,
            1);
      indicatorArea.addView(captionFrame, params);
      if (inputLayout.getEditText() != null) {
        adjustIndicatorPadding();
      }
    }
    // indices 0 and 1 share the caption frame
    if (index == 0
        || index == 1) {
      // Views in the frame are stacked on top of each other, so visibility and alpha decide which
      // caption is seen.
      captionFrame.setVisibility(View.VISIBLE);
      captionFrame.addView(view);
    } else {
      // Other indices are appended after the frame in the order they are added, each wrapping its
      // content.
      final LinearLayout.LayoutParams indicatorParams =
        new LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.WRAP_CONTENT,
            LinearLayout.LayoutParams.WRAP_CONTENT);
      indicatorArea.addView(view, indicatorParams);
    }
    indicatorArea.setVisibility(View.VISIBLE);
    childCount++;
  }

  /**
   * Adds animators only for an enabled, non-null caption whose own state (subtitle) is the
   * previous state (helperState) or the target (currentState); other captions are left alone. The
   * caption fades to 1 if it is the target and to 0 otherwise. Example: from error (1) to helper
   * text (2), the helper caption fades in over outDuration after delayDuration and slides down
   * from -captionTranslationY. The error caption fades out over delayDuration with
   * linearInterpolator and no delay.
   */
  public void createCaptionAnimators(
      final List <Animator> animators,
      final boolean captionEnabled,
      final TextView title,
      final int subtitle,
      final int helperState,
      final int currentState) {
    if (title == null || !captionEnabled) {
      return;
    }
    final boolean conditional =
        subtitle == currentState || subtitle == helperState;
    if (conditional) {
      final boolean visibility = currentState == subtitle;
      final float endValue =
          visibility ? 1 : 0;
      final ObjectAnimator captionOpacityAnimator =
          ObjectAnimator.ofFloat(title, View.ALPHA, endValue);
      captionOpacityAnimator
          .setDuration(
              visibility ? outDuration : delayDuration);
      captionOpacityAnimator.setInterpolator(
          visibility ? decelerateInterpolator : linearInterpolator);
      // The fade-in waits for the outgoing caption only when there was one, that is, when the
      // previous state is not STATE_NONE.
      if (visibility && helperState != STATE_NONE) {
        captionOpacityAnimator.setStartDelay(delayDuration);
      }
      animators.add(captionOpacityAnimator);

      // The slide is added only for the incoming caption, and like its delay only when a caption
      // was shown before.
      if (currentState == subtitle && helperState != STATE_NONE) {
        final ObjectAnimator captionYTranslationAnimator =
            ObjectAnimator.ofFloat(title, View.TRANSLATION_Y,
                -captionTranslationY, 0);
        captionYTranslationAnimator.setDuration(inDuration);
        captionYTranslationAnimator
            .setInterpolator(fastOutSlowInInterpolator);
        captionYTranslationAnimator.setStartDelay(delayDuration);
        animators.add(captionYTranslationAnimator);
      }
    }
  }

  /**
   * Clears errorText and stops any running transition. When the error is showing, it picks helper
   * text if that is enabled and non-empty, else none; otherwise the existing pendingState is kept.
   * The animate flag compares errorView's text with "".
   */
  public void updateCaptionState() {
    errorText = null;
    cancelCaptionAnimation();
    if (currentState == STATE_ERROR) {
      pendingState =
          helperTextEnabled && !TextUtils.isEmpty(helperText)
            ? STATE_HELPER_TEXT
            : STATE_NONE;
    }
    setState(currentState, pendingState,
        shouldAnimateCaption(errorView, ""));
  }

  public void removeIndicator(
      final TextView view, final int index) {
    // Nothing to remove before the first addIndicator call.
    if (indicatorArea == null) {
      return;
    }
    // Indices 0 and 1 are taken from the caption frame while it exists; any other index is taken
    // from the row.
    if ((index == 0
        || index == 1) && captionFrame != null) {
      captionFrame.removeView(view);
    } else {
      indicatorArea.removeView(view);
    }
    childCount--;
    // The row and frame objects stay allocated after being hidden, so a later addIndicator reuses
    // them.
    if (childCount == 0) {
      indicatorArea.setVisibility(View.GONE);
    }
  }

}
