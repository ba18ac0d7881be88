/*
 * Runs RegisterDeviceTask.doInBackground synchronously on the test thread and then scans
 * Robolectric's log under the SDK's tag. Every https connection in the JVM is answered from the
 * companion's reply string. Each test first puts an encrypted JSON reply with one server code into
 * reply, so that the task reads that code. It then expects no log line carrying the task's error
 * phrase.
 */
package com.qn.device.out

import com.torvavio.ble.utils.NewUtils
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import java.io.ByteArrayOutputStream
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLStreamHandler

/** The scale SDK's device registration with the vendor's server. */
@RunWith(RobolectricTestRunner::class)
class RegisterDeviceTaskTest {

    companion object {
        /** The vendor's server, as it answers a registration: the reply is encrypted as the SDK reads it. */
        var reply = ""

        init {
            // The JVM accepts this factory only once per process, so it is set in the companion's
            // init, which runs once when the class loads. For any protocol but https it returns
            // null, and the default handler is used.
            URL.setURLStreamHandlerFactory { protocol ->
                if (protocol != "https") null else object : URLStreamHandler() {
                    override fun openConnection(u: URL) = object : HttpURLConnection(u) {
                        override fun connect() {}
                        override fun disconnect() {}
                        override fun usingProxy() = false
                        // Whatever the task writes goes to a new buffer and is dropped. The answer
                        // is read from reply when the stream is opened, so a test must set reply
                        // before the call.
                        override fun getOutputStream() = ByteArrayOutputStream()
                        override fun getInputStream() = reply.byteInputStream()
                    }
                }
            }
        }
    }

    private fun requestErrors(): List<String> {
        RegisterDeviceTask().doInBackground(null, arrayOf("app-id", "C0:FF:EE:00:00:0C", "0001"))
        // Only messages under the QNSdk tag that contain the error phrase count; an empty list
        // means the task logged no failed request.
        return ShadowLog.getLogsForTag("QNSdk").map { it.msg }.filter { it.contains("请求错误") }
    }

    @Test
    fun `the server's success code ends the registration without an error`() {
        reply = NewUtils.encrypt("{\"code\":\"20000\"}")
        assertEquals(emptyList<String>(), requestErrors())
    }

    @Test
    fun `the server's missing-parameter code is not also logged as a failed request`() {
        reply = NewUtils.encrypt("{\"code\":\"50000\"}")
        assertEquals(emptyList<String>(), requestErrors())
    }
}
