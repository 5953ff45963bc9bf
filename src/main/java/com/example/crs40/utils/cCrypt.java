/*
 * Encrypts and decrypts short stored strings with AES-GCM under a key kept in cConfig, creating
 * that key on first use; the output is Base64 of a random 12-byte IV followed by ciphertext and
 * tag.
 */
package com.example.crs40.utils;

import android.util.Base64;

import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.KeyGenerator;
import javax.crypto.SecretKey;
import javax.crypto.spec.GCMParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/*
    Třída cCrypt
        - šifruje uložené přihlašovací údaje (AES/GCM); klíč se vytvoří náhodně při prvním použití
 */

public class cCrypt {

    static final int nIV = 12;

    static SecretKey GetKlic() throws Exception {
        String cKlic = cConfig.Get("cKlic", "");
        // The first call generates a 128-bit key and stores it; if the stored key changes, text
        // encrypted earlier no longer decrypts and DecryptText throws.
        if (cKlic.isEmpty()) {
            KeyGenerator oGenerator = KeyGenerator.getInstance("AES");
            oGenerator.init(128);
            cKlic = Base64.encodeToString(oGenerator.generateKey().getEncoded(), Base64.NO_WRAP);
            cConfig.Put("cKlic", cKlic);
        }
        return new SecretKeySpec(Base64.decode(cKlic, Base64.NO_WRAP), "AES");
    }

    public static String EncryptText(String cText) throws Exception {
        if (cText == null || cText.isEmpty()) return "";
        byte[] aIV = new byte[nIV];
        // A fresh IV for every call, since GCM must not reuse one under the same key.
        new SecureRandom().nextBytes(aIV);
        Cipher oCipher = Cipher.getInstance("AES/GCM/NoPadding");
        oCipher.init(Cipher.ENCRYPT_MODE, GetKlic(), new GCMParameterSpec(128, aIV));
        byte[] aSifra = oCipher.doFinal(cText.getBytes("UTF-8"));
        // Example: five bytes of text give 21 bytes of ciphertext with tag, so 33 output bytes and
        // 44 Base64 characters.
        byte[] aVystup = new byte[nIV + aSifra.length];
        System.arraycopy(aIV, 0, aVystup, 0, nIV);
        System.arraycopy(aSifra, 0, aVystup, nIV, aSifra.length);
        return Base64.encodeToString(aVystup, Base64.NO_WRAP);
    }

    public static String DecryptText(String cText) throws Exception {
        // Empty maps to empty, mirroring EncryptText; otherwise the first 12 bytes are the IV and
        // doFinal checks the tag, throwing on altered text or another key.
        if (cText == null || cText.isEmpty()) return "";
        byte[] aVstup = Base64.decode(cText, Base64.NO_WRAP);
        Cipher oCipher = Cipher.getInstance("AES/GCM/NoPadding");
        oCipher.init(Cipher.DECRYPT_MODE, GetKlic(), new GCMParameterSpec(128, aVstup, 0, nIV));
        return new String(oCipher.doFinal(aVstup, nIV, aVstup.length - nIV), "UTF-8");
    }
}
