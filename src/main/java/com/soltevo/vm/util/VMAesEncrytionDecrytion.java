package com.soltevo.vm.util;

import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.security.InvalidKeyException;
import java.security.Key;
import java.security.NoSuchAlgorithmException;
import java.util.Base64;
import java.util.Properties;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.springframework.beans.factory.annotation.Value;
import org.springframework.stereotype.Component;

@Component
public class VMAesEncrytionDecrytion {

	private static final Logger logger = LoggerFactory.getLogger(VMAesEncrytionDecrytion.class);

	private static final String ALGO = "AES"; // Default uses ECB PKCS5Padding
	@Value("${cryptoKey}")
	private String key;
	

	/**
	 * Encrypts the given plain text
	 * 
	 * @param data
	 *            The plain text to encrypt
	 */
	public String encrypt(String data) {
		// generateKey runs outside the try, so a null configured key throws instead of returning
		// null.
		Key cypherKey = generateKey();
		try {
			 if(cypherKey==null) {
			    	return null;
			    }
			Cipher cipher = Cipher.getInstance(ALGO);
			cipher.init(Cipher.ENCRYPT_MODE, cypherKey);
			// Any failure, including null data, returns null rather than throwing. getBytes uses
			// the platform default charset, so decrypt must run under the same one.
			byte[] encVal = cipher.doFinal(data.getBytes());
			return Base64.getEncoder().encodeToString(encVal);
		} catch (InvalidKeyException e) {
			logger.error("Key is not valid =" + e);
			return null;
		} catch (NoSuchAlgorithmException e) {
			logger.error("Algorithm is wrong =" + e);
			return null;
		} catch (Exception e) {
			logger.error("Exception while encrypting the cipher =" + e);
			return null;
		}

	}

	/**
	 * Decrypts the given Base64 encoded cipher text
	 * 
	 * @param encryptedData
	 *            The data to decrypt
	 */
	public String decrypt(String encryptedData) {
		Key cipherKey = generateKey();
		try {
			 if(cipherKey==null) {
			    	return null;
			    }
			Cipher cipher = Cipher.getInstance(ALGO);
			cipher.init(Cipher.DECRYPT_MODE, cipherKey);
			// Input that is not valid Base64, or was encrypted with another key, ends in a catch
			// and returns null.
			byte[] decordedValue = Base64.getDecoder().decode(encryptedData);
			byte[] decValue = cipher.doFinal(decordedValue);
			return new String(decValue);
		} catch (InvalidKeyException e) {
			logger.error("Key is not valid =" + e);
			return null;
		} catch (NoSuchAlgorithmException e) {
			logger.error("Algorithm is wrong =" + e);
			return null;
		} catch (Exception e) {
			logger.error("Exception while decrypting the cipher =" + e);
			return null;
		}

	}

	/**
	 * generateKey() is used to generate a secret key for AES algorithm
	 * from the first 16 characters of the configured key
	 * 
	 * @return the key, or null if the configured key is shorter than 16 characters
	 */
	private Key generateKey() {
		if(key.length()>=16) {
		// Sixteen characters give a 16-byte AES key only if each one encodes to one byte; any
		// other length fails in cipher.init and the caller gets null.
		byte[] keyValue = key.substring(0, 16).getBytes();
		try {
			Key secretKey = new SecretKeySpec(keyValue, ALGO);
			return secretKey;
		} catch (Exception e) {
			logger.error("Error in generating encryption key =" + e);
			return null;
		}
		}else {
			return null;
		}
		
	}
	
	public static void main(String[] args) {
		
		Properties properties = new Properties();
      
        // The classpath copy is read, but any addition is written to the source path, resolved
        // against the working directory.
        try (InputStream input = VMAesEncrytionDecrytion.class.getClassLoader().getResourceAsStream("application.properties")) {
            // load a properties file
            properties.load(input);

        } catch (Exception e) {
        	logger.error( "ERROR : Exception :: " , e);
        }
		
		 Path path = Paths.get("src/main/resources/application.properties");
		// property not available then set and store into application properties.
        
        if(properties.getProperty("client.name") == null) {        	
            Properties prop = new Properties();
            prop.setProperty("client.name", "AWS");
    		// FileOutputStream(path,true) - true value will append key,value pairs each time.
            try (OutputStream os = new FileOutputStream(path.toString(), true))
    		{
    			// store also writes a comment and date header, so each append repeats them.
    			prop.store(os, "Dynamic Property File");
    		}catch (Exception ex)
    		{
    			logger.error( "ERROR : Exception :: " , ex);
    		}
            
        }else {
        	
        	logger.info("Already available clientName %%%%%%%%%%%%%%%%%%%%%%%");
        	
        }
        
	}
	
}
