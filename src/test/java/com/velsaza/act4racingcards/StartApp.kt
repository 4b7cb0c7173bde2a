/*
 * Builds, draws and saves one frame of the app. The activity is set up, time passes first on the
 * wall clock and then on the main looper, and the decor view is drawn into a bitmap the size of
 * the window and written as a PNG. Native graphics mode makes that drawing produce real pixels.
 */
package com.velsaza.act4racingcards

import android.graphics.Bitmap
import android.graphics.Canvas
import java.io.File
import java.util.concurrent.TimeUnit
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import org.robolectric.shadows.ShadowLooper

/**
 * The README's start command: Robolectric stands in for the Android host. It launches MainActivity,
 * lets the splash and the loading screen pass, and writes what the screen then shows to
 * target/screens/start.png. Its name keeps it out of the test run.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        // setup() takes the activity through create, start and resume, so it is laid out and
        // visible.
        val activity = Robolectric.buildActivity(MainActivity::class.java).setup().get()
        // The loading screen's delay runs on the real clock; the frames after it on the looper's.
        Thread.sleep(1_500)
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS)
        val screen = activity.window.decorView
        // The bitmap takes its size from the decor view after layout, with ARGB_8888 giving 4
        // bytes per pixel.
        val bitmap = Bitmap.createBitmap(screen.width, screen.height, Bitmap.Config.ARGB_8888)
        screen.draw(Canvas(bitmap))
        val file = File("target/screens/start.png")
        // mkdirs creates target/screens if it is missing.
        file.parentFile.mkdirs()
        // use closes the stream even if compression throws. PNG is lossless, so the quality of 100
        // does not change the output.
        file.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Wrote ${file.absolutePath}")
    }
}
