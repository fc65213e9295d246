/*
 * Adapts a Consumer to a ResultSink, passing each FontResult on and replacing null with a
 * FontResult(-3).
 */
package unnamed;

public final class ResultForwarder implements androidx.core.util.Consumer {
   public final ResultSink delegate;

   public ResultForwarder(ResultSink delegate) {
      this.delegate = delegate;
   }

   @Override
   public final void accept(Object value) {
      FontLoader2.FontResult result = (FontLoader2.FontResult)value;
      // This way the delegate never receives null.
      FontLoader2.FontResult fallback = result == null ? new FontLoader2.FontResult(-3) : result;
      this.delegate.deliver(fallback);
   }
}
