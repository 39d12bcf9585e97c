/*
 * Exercises AgreementEngine over a domain with prime 2^127 - 1 and generator 3, building public
 * keys as g^x mod p from chosen exponents. Two engines with seeded 120-bit secrets must reach the
 * same value, equal to g^(ab) mod p. An engine must refuse a public key at init and a peer key
 * from another domain, and two SeedData objects without bytes must compare equal.
 */
package crypto.agreement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import crypto.params.DomainParams;
import crypto.params.ParametersWithRandom;
import crypto.params.PrivateKeyParams;
import crypto.params.PublicKeyParams;
import crypto.params.SeedData;

import java.math.BigInteger;
import java.util.Random;

import org.junit.Test;

public class AgreementEngineTest {
    
    // 2^127 - 1 is prime
    private static final DomainParams DOMAIN = new DomainParams(
        BigInteger.ONE.shiftLeft( 127 ).subtract( BigInteger.ONE ), BigInteger.valueOf( 3 ) );
    
    /**
     * Raises the domain generator to x modulo the domain prime and pairs the result with that same
     * domain.
     */
    private static PublicKeyParams publicKey( BigInteger x, DomainParams domain ) {
        return new PublicKeyParams( domain.getGenerator().modPow( x, domain.getPrime() ), domain );
    }
    
    @Test
    public void bothPartiesComputeTheSameValue() {
        // A fixed seed gives the same exponents on every run, so a failure can be reproduced.
        Random random = new Random( 7 );
        BigInteger a = new BigInteger( 120, random );
        BigInteger b = new BigInteger( 120, random );
        
        AgreementEngine alice = new AgreementEngine();
        // Alice's key is wrapped with a null random source and Bob's is passed bare, so both init
        // paths must give equal results.
        alice.init( new ParametersWithRandom( new PrivateKeyParams( a, DOMAIN ), null ) );
        AgreementEngine bob = new AgreementEngine();
        bob.init( new PrivateKeyParams( b, DOMAIN ) );
        
        BigInteger shared = alice.calculateAgreement( publicKey( b, DOMAIN ) );
        assertEquals( shared, bob.calculateAgreement( publicKey( a, DOMAIN ) ) );
        assertEquals( DOMAIN.getGenerator().modPow( a.multiply( b ), DOMAIN.getPrime() ), shared );
    }
    
    @Test
    public void publicKeyInitAndForeignDomainAreRefused() {
        try {
            new AgreementEngine().init( publicKey( BigInteger.TEN, DOMAIN ) );
            fail( "initialised with a public key" );
        } catch( IllegalArgumentException expected ) {
        }
        AgreementEngine engine = new AgreementEngine();
        engine.init( new PrivateKeyParams( BigInteger.TEN, DOMAIN ) );
        DomainParams other = new DomainParams( BigInteger.valueOf( 23 ), BigInteger.valueOf( 5 ) );
        try {
            engine.calculateAgreement( publicKey( BigInteger.TEN, other ) );
            fail( "agreed with a key of another domain" );
        } catch( IllegalArgumentException expected ) {
        }
    }
    
    @Test
    public void seedsWithoutBytesCompareEqual() {
        assertTrue( new SeedData().equals( new SeedData() ) );
    }
}
