/*
 * Logger that reports every level as enabled and records each logging call as a RecordedEvent on a
 * queue supplied by the caller. Each event carries the level, this logger's context and the raw
 * arguments, so whoever holds the queue can replay or inspect them later.
 */
package unnamed;

import java.util.Queue;

public final class QueueAppender extends LoggerBase {
   public LogContext context;
   public Queue<RecordedEvent> events;
   public String name;

   @Override
   public final boolean isDebugEnabled() {
      return true;
   }

   @Override
   public final boolean isTraceEnabled() {
      return true;
   }

   @Override
   public final boolean isInfoEnabled() {
      return true;
   }

   @Override
   public final String getName() {
      return this.name;
   }

   @Override
   public final boolean isWarnEnabled() {
      return true;
   }

   @Override
   public final boolean isErrorEnabled() {
      return true;
   }

   @Override
   public final void handleLoggingCall(LevelInfo level, Object[] message) {
      RecordedEvent event = new RecordedEvent();

      System.currentTimeMillis();
      event.level = level;
      event.context = this.context;
      Thread.currentThread().getName();

      event.arguments = message;
      // Queue.add throws IllegalStateException if a capacity-bounded queue is full.
      this.events.add(event);
   }

   public QueueAppender(LogContext context, Queue<RecordedEvent> q) {
      super(0);
      this.context = context;
      // The name is copied once, so later changes to context.name do not show in getName.
      this.name = context.name;
      this.events = q;
   }
}
