/*
 * Tests the invitation code screen against the logged-in user's own code, read straight from the
 * userinfo endpoint. It checks the label, then decodes the QR bitmap with ZXing and expects "ai:"
 * followed by the code, the same prefix the login screen accepts from the clipboard. It then
 * checks that tapping the code copies it and that save writes exactly one qrcode_ image to
 * MediaStore. NATIVE graphics mode gives the bitmap real pixels to decode.
 */
package com.lorrotix.ai.settings

import android.Manifest
import android.content.ClipboardManager
import android.graphics.drawable.BitmapDrawable
import android.provider.MediaStore
import com.google.zxing.BinaryBitmap
import com.google.zxing.RGBLuminanceSource
import com.google.zxing.common.HybridBinarizer
import com.google.zxing.qrcode.QRCodeReader
import com.lorrotix.ai.R
import com.lorrotix.ai.app.AppConfig
import com.lorrotix.ai.lastToast
import com.lorrotix.ai.logIn
import com.lorrotix.ai.post
import com.lorrotix.ai.resetAppConfig
import com.lorrotix.ai.ui.invitation.InvitationCodeActivity
import com.lorrotix.ai.waitUntil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

/** J16: the invitation code screen. */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class InvitationCodeTest {
    @Test
    fun showsTheCodeAndItsQrCopiesAndSavesToTheGallery() {
        resetAppConfig()
        logIn("13800000201")
        // \w+ stops at the closing quote, so only the code itself is captured.
        val code = Regex("\"invite_code\":\"(\\w+)\"").find(post("v1/auth/userinfo", "", AppConfig.token))!!.groupValues[1]
        val a = Robolectric.buildActivity(InvitationCodeActivity::class.java).setup().get()
        // The QR drawable is set asynchronously, so the test waits for it before reading the
        // bitmap.
        waitUntil { a.mDatabind.ivCode.drawable != null }
        // The label has the code, two spaces, then text_yqm.
        assertEquals("$code  ${a.getString(R.string.text_yqm)}", a.mDatabind.tvCode.text.toString())
        val qr = (a.mDatabind.ivCode.drawable as BitmapDrawable).bitmap
        // Copies the ARGB pixels row by row into the array that RGBLuminanceSource expects.
        val px = IntArray(qr.width * qr.height).also { qr.getPixels(it, 0, qr.width, 0, 0, qr.width, qr.height) }
        assertEquals("ai:$code", QRCodeReader().decode(BinaryBitmap(HybridBinarizer(RGBLuminanceSource(qr.width, qr.height, px)))).text)

        a.mDatabind.tvCode.performClick()
        assertEquals(code, (a.getSystemService(ClipboardManager::class.java)).primaryClip!!.getItemAt(0).text.toString())
        assertEquals(a.getString(R.string.text_copy_to_clip), lastToast())

        // The save needs the media permission, which is granted first.
        shadowOf(a.application).grantPermissions(Manifest.permission.READ_MEDIA_IMAGES)
        a.mDatabind.tvSave.performClick()
        assertEquals(a.getString(R.string.text_ewmycgbc), lastToast())
        a.contentResolver.query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, arrayOf(MediaStore.Images.Media.DISPLAY_NAME), null, null, null)!!.use {
            // Exactly one image, with a name starting with qrcode_, must be in the media store.
            assertTrue(it.moveToFirst() && it.getString(0).startsWith("qrcode_") && it.count == 1)
        }
    }
}
