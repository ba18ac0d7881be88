package velrato.android.logging

import com.google.firebase.crashlytics.FirebaseCrashlytics

object Logger {
  @JvmStatic
  fun recordException(throwable: Throwable) {
    FirebaseCrashlytics.getInstance().recordException(throwable)
  }

  @JvmStatic
  fun logWithTag(message: String?, tag: String?) {
    var sanitizedMessage = message

    message?.let {
      // Removes everything from the character before "api_key=" to the end of the line so the key
      // never reaches the log.
      sanitizedMessage = message.replace(regex = ".api_key=.+".toRegex(), replacement = "")
    }

    FirebaseCrashlytics.getInstance().log("$tag: $sanitizedMessage")
  }

  @JvmStatic
  fun recordMessage(message: String) {
    // Wraps the message in a Throwable so it shows up as a non-fatal issue.
    recordException(Throwable(message))
  }

  @JvmStatic
  fun logWithLoggerTag(message: String?) {
    logWithTag(message, "Logger")
  }
}
