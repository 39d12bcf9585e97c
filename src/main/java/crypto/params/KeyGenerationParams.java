/*
 * Bundles a Random with DomainParams for key generation. The base class receives the prime's bit
 * length minus one, for example 1023 for a 1024-bit prime.
 */
package crypto.params;

import core.security.crypto.KeyGenerationBase;

import java.util.Random;

public class KeyGenerationParams extends KeyGenerationBase {
    private DomainParams domainParams;
    
    public KeyGenerationParams( Random random,
                                DomainParams params ) {
        super( random, params.getPrime().bitLength() - 1 );
        domainParams = params;
    }
    
    public DomainParams getDomainParams() { return domainParams; }
}
