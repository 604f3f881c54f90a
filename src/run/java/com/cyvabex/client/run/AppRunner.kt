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
            // readLine gives null at end of input, which leaves the loop and ends the test
            // normally.
            val line = input.readLine()?.trim() ?: break
            if (line.isEmpty()) continue
            // limit = 3 keeps everything after the second word as one piece, spaces included, so
            // "type et_name Taras Shevchenko" types "Taras Shevchenko".
            val words = line.split(Regex("\\s+"), limit = 3)
            try {
                // A missing argument throws with the command's usage as its message, which the
                // catch below prints.
                fun arg(i: Int, usage: String) = words.getOrNull(i) ?: error(usage)
                when (words[0]) {
                    "type" -> driver.type(arg(1, "type <id> <text>"), words.getOrNull(2).orEmpty())
                    "tap" -> driver.tap(line.substringAfter(' ').trim().removeSurrounding("\""))
                    "pick" -> driver.pick(arg(1, "pick <id> <text or number>"), arg(2, "pick <id> <text or number>"))
                    "pull" -> driver.pull(words.getOrNull(1))
                    "done" -> driver.done(arg(1, "done <id>"))
                    "touch" -> {
                        // "touch chart 3" yields [3.0] and taps bar 3; "touch v 10 20" yields
                        // [10.0, 20.0] and taps at that point.
                        val at = arg(2, "touch <id> <x> <y> | touch <id> <bar number>").split(' ').map { it.toFloat() }
                        if (at.size == 2) driver.touch(driver.find(words[1]), at[0], at[1]) else driver.touchBar(words[1], at[0].toInt())
                    }
                    "back" -> driver.back()
                    "biometric" -> driver.biometric(arg(1, "biometric ok | biometric cancel") == "ok")
                    "permit", "deny" -> driver.permit(words[0] == "permit")
                    "choose" -> driver.choose(words.drop(1).joinToString(" ").ifEmpty { null })
                    "show" -> Unit
                    "wait" -> driver.settle(((words.getOrNull(1)?.toDoubleOrNull() ?: 2.0) * 1000).toLong())
                    "quit", "exit" -> return
                    else -> println("commands: type <id> <text> | tap <id or text> | pick <id> <text or number> | pull [id] | " +
                        "done <id> | touch <id> <x> <y> | touch <id> <bar> | back | biometric ok|cancel | permit | deny | " +
                        "choose [path] | show | wait [seconds] | quit")
                }
                // Runs after every command, including an unknown one or "show", but not after
                // quit, which returns first.
                driver.settle()
            } catch (e: Exception) {
                // A failed command prints its message and the loop goes on, so one bad line
                // doesn't end the session.
                println("! ${e.message ?: e}")
            }
            print(driver.describe())
            System.out.flush()
        }
    }
}
