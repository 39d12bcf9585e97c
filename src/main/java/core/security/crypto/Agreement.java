package core.security.crypto;

import java.math.BigInteger;

/**
 * A key agreement: initialised with one party's private key, it computes
 * the shared value from the other party's public key.
 */
public interface Agreement {
    
    /**
     * Takes the private key and must come before calculateAgreement.
     */
    void init( CryptoParams params );
    
    BigInteger calculateAgreement( CryptoParams foreignKey );
}
