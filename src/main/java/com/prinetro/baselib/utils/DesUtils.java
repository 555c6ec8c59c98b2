/*
 * Encrypts a UTF-8 string with DES in CBC mode with PKCS5 padding and returns the ciphertext as
 * Base64 text. If any crypto or encoding step fails, it prints the stack trace and returns null.
 */
package com.prinetro.baselib.utils;

import android.util.Base64;

import java.io.UnsupportedEncodingException;
import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.spec.InvalidKeySpecException;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

public class DesUtils {
    private static byte[] iv = {1, 2, 3, 4, 5, 6, 7, 8};

    /**
     * A null value or password throws NullPointerException, which none of the catch clauses
     * handle.
     */
    public static String encrypt(String value, String password) {
        try {
            // DESKeySpec takes the first 8 bytes of the password. A password shorter than 8 UTF-8
            // bytes throws InvalidKeyException, and the method returns null.
            DESKeySpec keySpec = new DESKeySpec(password.getBytes("utf-8"));
            SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
            SecretKey key = keyFactory.generateSecret(keySpec);
            Cipher cipher = Cipher.getInstance("DES/CBC/PKCS5Padding");
            // The IV is built from the same first 8 password bytes as the key, so a given password
            // and plaintext always produce the same ciphertext.
            IvParameterSpec ivPs = new IvParameterSpec(password.getBytes("UTF-8"), 0, 8);
            cipher.init(Cipher.ENCRYPT_MODE, key, ivPs);
            byte[] bytes = value.getBytes("utf-8");
            byte[] result = cipher.doFinal(bytes);
            // Base64.DEFAULT inserts line breaks into long output and ends the text with a
            // newline.
            return new String(Base64.encode(result, Base64.DEFAULT), "US-ASCII");
        } catch (NoSuchAlgorithmException | BadPaddingException | IllegalBlockSizeException | UnsupportedEncodingException | InvalidKeyException | NoSuchPaddingException | InvalidKeySpecException e) {
            e.printStackTrace();
        } catch (InvalidAlgorithmParameterException e) {
            e.printStackTrace();
        }
        return null;
    }
}
