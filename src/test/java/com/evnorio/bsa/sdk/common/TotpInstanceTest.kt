/*
 * Compares TotpInstance's codes with a reference computed here through javax.crypto, at fixed
 * times and at the current time, and checks zero padding.
 */
package com.evnorio.bsa.sdk.common

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

// job: the offline TOTP code (RFC 6238, HMAC-SHA1, 60-second step, six digits)
class TotpInstanceTest {
    private val secret = "JBFHX9CSUMMI2IFV" // base32 of the bytes below
    private val key = "Hello!".toByteArray() + byteArrayOf(0xDE.toByte(), 0xAD.toByte(), 0xBE.toByte(), 0xEF.toByte())

    private fun rfc6238(timeMillis: Long): Int {
        val mac = Mac.getInstance("HmacSHA1").apply { init(SecretKeySpec(key, "HmacSHA1")) }
        // The counter is the time in whole 60-second steps, as an 8-byte big-endian long.
        // 1_700_000_000_000 is step 28_333_333, while 1_700_000_059_000 and 1_700_000_060_000 both
        // fall in step 28_333_334.
        val hash = mac.doFinal(java.nio.ByteBuffer.allocate(8).putLong(timeMillis / 60_000).array())
        val offset = hash.last().toInt() and 0x0f
        // The low four bits of the last byte choose an offset from 0 to 15. The four bytes there,
        // with the sign bit cleared, give the number taken modulo one million.
        val binary = java.nio.ByteBuffer.wrap(hash, offset, 4).int and 0x7fffffff
        return binary % 1_000_000
    }

    @Test
    fun codeForKnownSecretAndTime() {
        val authenticator = TotpInstance.getInstance().authenticator
        for (time in listOf(1_700_000_000_000L, 1_700_000_059_000L, 1_700_000_060_000L)) {
            assertEquals(rfc6238(time), authenticator.getTotpPassword(secret, time))
        }
        val before = rfc6238(System.currentTimeMillis())
        val code = TotpInstance.getInstance().generateTotpCode(secret)
        val after = rfc6238(System.currentTimeMillis())
        assertEquals(6, code.length)
        // Comparing with values taken just before and just after still passes if a step boundary
        // falls during the call.
        assertTrue(code.toInt() == before || code.toInt() == after)
    }

    @Test
    fun shortCodesArePaddedToSixDigits() {
        assertEquals("000123", TotpInstance.padCode(123))
        assertEquals("012345", TotpInstance.padCode(12345))
        assertEquals("123456", TotpInstance.padCode(123456))
    }
}
