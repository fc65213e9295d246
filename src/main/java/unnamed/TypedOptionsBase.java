package unnamed;

import com.bumptech.glide.TransitionOptions;

/**
 * Base of the app's transition options: Glide's own TransitionOptions.
 */
public abstract class TypedOptionsBase<CHILD extends TypedOptionsBase<CHILD, TranscodeType>, TranscodeType>
        extends TransitionOptions<CHILD, TranscodeType> {
}
