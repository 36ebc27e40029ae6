/*
 * Decrypts hex-encoded AES/CBC ciphertext with a key and IV fixed at construction, returning raw
 * bytes that the loading tasks turn into strings. One Cipher is built once and reused, being
 * re-initialised on every decrypt call.
 */
package com.pelvivel.govtvacancies;

import java.security.NoSuchAlgorithmException;

import javax.crypto.Cipher;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptor 
{
	private String keyString = "KEY_PART1";
	private String ivString = "fedcba9876543210";
	private SecretKeySpec keySpec;
	private IvParameterSpec ivSpec;
	private Cipher cipher;
	
	public AesDecryptor()
	{
		// Appends a suffix to the field's initial value, so the field initialiser must run first.
		keyString = buildKey();
		  
		// AES/CBC needs a 16-byte IV; getBytes uses the platform default charset.
		ivSpec = new IvParameterSpec(ivString.getBytes());
		  
		keySpec = new SecretKeySpec(keyString.getBytes(), "AES");
		  
		try 
		{
			// With NoPadding, input must be whole 16-byte blocks and no padding is stripped from
			// the output. If this lookup fails, cipher stays null and every decrypt throws.
			cipher = Cipher.getInstance("AES/CBC/NoPadding");
		} 
		catch(NoSuchAlgorithmException e) 
		{
			e.printStackTrace();
		} 
		catch(NoSuchPaddingException e) 
		{
			e.printStackTrace();
		}
	}
	
	private String buildKey()
	{
		return keyString+"KEYPRT2";
	}
	
	public static byte[] hexToBytes(String s)
	{
		byte decoded[] = null;
		// Null or one-character input returns null; an odd trailing digit is dropped, so "0aff1"
		// gives {0x0a, -1}. A non-hex pair throws NumberFormatException.
		if(s != null && s.length() >= 2)
		{
			int size = s.length() / 2;
			decoded = new byte[size];
			for(int ii = 0; ii < size; ii++)
				decoded[ii] = (byte)Integer.parseInt(s.substring(ii * 2, ii * 2 + 2), 16);

		}
		return decoded;
	}
	
	public byte[] decrypt(String code) 
    { 
		try
		{
			if(code == null || code.length() == 0)
				throw new Exception("Empty string"); 
			try
			{	
		        // Re-initialising resets the CBC chain to the IV, so each string decrypts
		        // independently of earlier calls.
		        cipher.init(Cipher.DECRYPT_MODE, keySpec, ivSpec); 
		        byte[] decrypted = cipher.doFinal(hexToBytes(code));
		        
		        return decrypted;
	        } 
	        catch(Exception e)
	        { 
	          throw new Exception("[decrypt] " + e.getMessage()); 
	        } 
		}
    	catch(Throwable throwable)
    	{
    		// Empty input surfaces as "Empty string" and cipher errors as "[decrypt] "-prefixed,
    		// both unchecked; the throw only satisfies flow analysis.
    		throw AesDecryptor.<RuntimeException>rethrow(throwable);
		}
    }
	
	// rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
	{
		throw (T) thrown;
	}
}
