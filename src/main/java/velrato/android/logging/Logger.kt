/*
 * Sends app logging to Firebase Crashlytics: text lines go into the crash log, while messages and
 * throwables are recorded as non-fatal reports. Every alias below forwards to one of these two
 * paths, and logWithTag strips API keys from text before it is sent.
 */
package velrato.android.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {
  @JvmStatic
  fun recordException(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }

  @JvmStatic
  fun logWithTag(message: String?, tag: String? = null) {
    var sanitizedMessage = message

    message?.let {
      // The regex removes the one character before "api_key=" and everything after it on that
      // line, so "/v1?api_key=x&a=1" becomes "/v1".
      sanitizedMessage = message.replace(regex = ".api_key=.+".toRegex(), replacement = "")
    }

    // A null tag or null message shows up as the text "null" in the log line.
    FirebaseCrashlytics.getInstance().log("$tag: $sanitizedMessage")
  }

  @JvmStatic
  fun recordMessage(message: String) {
    recordException(Throwable(message))
  }

  @JvmStatic
  fun logWithLoggerTag(message: String?) {
    logWithTag(message, "Logger")
  }

  // Other names callers use for the same two things: a crash-log line, and a recorded non-fatal.

  @JvmStatic
  fun d(message: String?) = logWithLoggerTag(message)

  @JvmStatic
  fun log(message: String?) = logWithLoggerTag(message)

  @JvmStatic
  fun logInfo(message: String?) = logWithLoggerTag(message)

  @JvmStatic
  fun logMessage(message: String?) = logWithLoggerTag(message)

  @JvmStatic
  fun debug(message: String?, tag: String?) = logWithTag(message, tag)

  /** Logs [value] under the name [tag]. */
  @JvmStatic
  fun logValue(value: String?, tag: String?) = logWithTag(value, tag)

  @JvmStatic
  fun error(message: String) = recordMessage(message)

  @JvmStatic
  fun logException(throwable: Throwable) = recordException(throwable)

  @JvmStatic
  fun record(throwable: Throwable) = recordException(throwable)
}
