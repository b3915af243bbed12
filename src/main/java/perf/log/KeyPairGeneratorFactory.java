/*
 * Creates KeyPairGenerator instances by algorithm name, using the given Provider when one is
 * passed and the installed providers' default lookup when it is null. The identity method returns
 * its argument unchanged.
 */
package perf.log;

import f6.KeyPairProvider;
import f6.LongIdentity;

import java.security.KeyPairGenerator;
import java.security.NoSuchAlgorithmException;
import java.security.Provider;

public class KeyPairGeneratorFactory implements KeyPairProvider, LongIdentity {
   public static KeyPairGeneratorFactory instance;

   public KeyPairGeneratorFactory(int i) {
   }

   @Override
   public Object createKeyPairGenerator(String algorithm, Provider provider) throws NoSuchAlgorithmException {
      return provider == null
              ? KeyPairGenerator.getInstance(algorithm)
              : KeyPairGenerator.getInstance(algorithm, provider);
   }

   @Override
   public long identity(long tmp) {
      return tmp;
   }
}
