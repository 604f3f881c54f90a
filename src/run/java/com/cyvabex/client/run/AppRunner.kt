package com.cyvabex.client.run

import com.cyvabex.client.stubs.backend.Backend
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The start command's host: launches MainActivity under Robolectric, prints what the screen shows
 * and takes plain commands from standard input, one a line (see README.md).
 */
@RunWith(RobolectricTestRunner::class)
class AppRunner {
    @Test
    fun run() {
        Backend.start(ScreenDriver.backendPort())
        FakeAndroidKeyStore.install()
        val driver = ScreenDriver()
        driver.settle(2000)
        print(driver.describe())
        val input = System.`in`.bufferedReader()
        while (true) {
            print("> ")
            System.out.flush()
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                when (words[0]) {
                    "type" -> driver.type(words.getOrNull(1) ?: error("type <id> <text>"), words.getOrNull(2).orEmpty())
                    "tap" -> driver.tap(line.substringAfter(' ').trim().removeSurrounding("\""))
                    "back" -> driver.back()
                    "show" -> Unit
                    "wait" -> driver.settle(((words.getOrNull(1)?.toDoubleOrNull() ?: 2.0) * 1000).toLong())
                    "quit", "exit" -> return
                    else -> println("commands: type <id> <text> | tap <id or text> | back | show | wait [seconds] | quit")
                }
                driver.settle()
            } catch (e: Exception) {
                println("! ${e.message ?: e}")
            }
            print(driver.describe())
            System.out.flush()
        }
    }
}
