/*
 * Parses an HTML string into a Renderer tree rooted at an empty-named Renderer. It sets up a fresh
 * ParseState with a buffered character reader and a Tokenizer, then repeatedly steps the
 * tokenizer's state machine until a token is ready and feeds that token to ps.process. Buffered or
 * pending text is emitted through the shared data token before the tag token. A token of type 6
 * ends parsing, releases the state's reader and working collections, and returns the root.
 */
package unnamed;

import java.io.StringReader;
import java.util.ArrayList;
import java.util.HashMap;

public final class TokenParser {
   public static Renderer parse(String html) {
      ParseState ps = new ParseState();
      StringReader reader = new StringReader(html);
      PlayerState2 playerState = new PlayerState2(ps);
      ps.root = new Renderer("");
      ps.root.state = playerState;
      ps.playerState = playerState;
      ps.mode = playerState.mode;
      BruteForceReader charReader = new BruteForceReader(reader, 32768);
      ps.reader = charReader;
      // Line starts are scanned only when playerState.buffer.size is positive; otherwise any list
      // is dropped.
      boolean trackLineStarts = playerState.buffer.size > 0;
      if (trackLineStarts && charReader.lineStarts == null) {
         charReader.lineStarts = new ArrayList<>(409);
         charReader.scanLineStarts();
      } else if (!trackLineStarts) {
         charReader.lineStarts = null;
      }

      ps.tagName = null;
      ps.tokenizer = new Tokenizer(ps.reader, playerState.buffer);
      ps.openElements = new ArrayList<>(32);
      ps.attributes = new HashMap<>();
      ps.text = "";
      ps.insertionMode = TokenState.Initial;
      ps.formElement = null;
      ps.framesetOk = false;
      ps.headElement = null;
      ps.formatElement = null;
      ps.pending = new ArrayList<>();
      ps.markers = new ArrayList<>();
      ps.errors = new ArrayList<>();
      ps.eof = new Token.Eof();
      ps.scriptingEnabled = true;
      ps.flag = false;
      Tokenizer tokenizer = ps.tokenizer;

      while (true) {
         // The machine steps until it sets running, meaning a token is ready.
         while (!tokenizer.running) {
            tokenizer.machine.step(tokenizer, tokenizer.state);
         }

         StringBuilder buffer = tokenizer.buffer;
         Token token;
         // Accumulated text is moved into the reused data token and the buffer is emptied, which
         // discards pendingText because the buffer takes precedence.
         if (buffer.length() != 0) {
            String s = buffer.toString();
            buffer.delete(0, buffer.length());
            Token.Data dataToken = tokenizer.dataToken;
            token = dataToken;
            dataToken.data = s;
            tokenizer.pendingText = null;
         } else {
            String pendingText = tokenizer.pendingText;
            if (pendingText != null) {
               Token.Data dataToken = tokenizer.dataToken;
               dataToken.data = pendingText;
               tokenizer.pendingText = null;
               token = dataToken;
            } else {
               // Clearing running makes the next round step the machine again after this tag
               // token.
               tokenizer.running = false;
               token = tokenizer.tagToken;
            }
         }

         ps.process(token);
         token.process();
         if (token.type == 6) {
            ps.reader.close();
            ps.reader = null;
            ps.tokenizer = null;
            ps.openElements = null;
            ps.attributes = null;
            return ps.root;
         }
      }
   }
}
