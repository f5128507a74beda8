/*
 * Decrypts Base64-encoded AES text with a string key in ECB mode without padding, then cuts the
 * plain text at the first '$'. A bad Base64 input, an empty key or any cipher failure returns an
 * empty string instead of throwing.
 */
package ad.mediation;

import android.text.TextUtils;
import android.util.Base64;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class AesDecryptUtil 
{
	public static String decrypt(byte[] ret,String sKey)
	{
        String strResult = "";
		byte[] encrypted;
		try
		{
			encrypted = Base64.decode(ret, Base64.DEFAULT);
		} catch (Exception e) {

			return strResult;
		}

		try 
		{

			if(TextUtils.isEmpty(sKey)){
				return "";
			}

            // The key bytes use the platform default charset. Cipher.init accepts only 16, 24 or
            // 32 key bytes; any other length throws, and the method then returns "".
            SecretKeySpec sKeySpec = new SecretKeySpec(sKey.getBytes(), "AES");

            Cipher cipher = Cipher.getInstance("AES/ECB/NoPadding");

            cipher.init(Cipher.DECRYPT_MODE, sKeySpec);

			// With NoPadding, the decoded input length must be a multiple of 16 bytes, or doFinal
			// throws and the method returns "".
			byte[] signPkcs7Decode = cipher.doFinal(encrypted);

			strResult = new String(signPkcs7Decode);

		} catch (Exception e) {

			return strResult;
		}

        // the plain text ends at the first '$'
        try
		{
            int index = strResult.indexOf("$");
            if(index != -1)
			{
                strResult = strResult.substring(0,index);
            }
		}catch(Exception ex){
		}

		return strResult;
	}

}
