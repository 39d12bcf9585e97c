/*
 * Computes a shared secret from this side's private key and a peer's public key. init stores the
 * private key and its domain, and calculateAgreement raises the peer's value to the private value
 * modulo the domain prime. init must run before calculateAgreement, because both the key and the
 * domain come from it. init also keeps a Random, taken from a ParametersWithRandom wrapper or else
 * from RandomSourceFactory.
 */
package crypto.agreement;

import core.lib.util.random.RandomSourceFactory;
import core.security.crypto.Agreement;
import core.security.crypto.CryptoParams;
import crypto.params.DomainParams;
import crypto.params.KeyParamsBase;
import crypto.params.ParametersWithRandom;
import crypto.params.PrivateKeyParams;
import crypto.params.PublicKeyParams;

import java.math.BigInteger;
import java.util.Random;

public class AgreementEngine implements Agreement {
    
    private PrivateKeyParams privateKey;
    private DomainParams domain;
    private Random random;
    
    public void init( CryptoParams params_in ) {
        KeyParamsBase params;
        // A ParametersWithRandom wrapper is unwrapped to get its key; anything else is taken as
        // the key itself. A value that is not a KeyParamsBase throws ClassCastException.
        if( params_in instanceof ParametersWithRandom ) {
            ParametersWithRandom tmp = (ParametersWithRandom) params_in;
            random = tmp.getRandom();
            params = (KeyParamsBase) tmp.getParameters();
        } else {
            random = RandomSourceFactory.getInstance().getRandom();
            params = (KeyParamsBase) params_in;
        }
        // Only a private key passes; a public key or null throws IllegalArgumentException.
        if( ! ( params instanceof PrivateKeyParams ) ) {
            throw new IllegalArgumentException(
                        decodedStrings[1] );
        }
        privateKey = (PrivateKeyParams) params;
        domain = privateKey.getDomain();
    }
    
    public BigInteger calculateAgreement( CryptoParams foreignKey_in ) {
        // A key of any other type throws ClassCastException.
        PublicKeyParams foreignKey = (PublicKeyParams) foreignKey_in;
        // The peer key's domain must equal this engine's domain under DomainParams.equals.
        // Example: prime 23, peer value 5 and private value 6 give 5^6 mod 23 = 8.
        if( ! foreignKey.getDomain().equals( domain ) ) {
            throw new IllegalArgumentException(
                         decodedStrings[0] );
        }
        return foreignKey.getValue().modPow( privateKey.getValue(),
                                             domain.getPrime() );
    }
    
    // Literals are stored XOR-masked with a repeating five-value pattern.
    private static String decode( String s ) {
        char[] chars = s.toCharArray();
        for( int q = 0; q < chars.length; q++ ) {
            int mask;
            switch( q % 5 ) {
                case 0:  mask = 43; break;
                case 1:  mask = 96; break;
                case 2:  mask = 53; break;
                case 3:  mask = 39; break;
                default: mask = 86; break;
            }
            chars[q] = (char) ( chars[q] ^ mask );
        }
        return new String( chars ).intern();
    }
    
    private static String[] decodedStrings = new String[] {
        decode( "" ),
        decode( "" )
    };   
}
