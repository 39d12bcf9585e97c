/*
 * Holds a group's prime modulus and generator, plus an order, cofactor and seed. The constructor
 * sets only prime and generator, so order and seed stay null and cofactor stays zero.
 */
package crypto.params;

import core.security.crypto.CryptoParams;

import java.math.BigInteger;

public class DomainParams implements CryptoParams {
    
    private BigInteger prime, generator, order;
    private int         cofactor;
    private SeedData    seed;
    
    public DomainParams( BigInteger prime, BigInteger generator ) {
        this.generator = generator;
        this.prime   = prime;
    }
    
    public BigInteger getPrime     () { return prime; }
    public BigInteger getGenerator () { return generator; }
    public BigInteger getOrder     () { return order; }
    public int        getCofactor  () { return cofactor; }
    public SeedData   getSeed      () { return seed; }
    
    /**
     * Seed and order must both be null or be equal; then cofactor, prime and generator must match.
     * Prime and generator are read from rhs first, so an rhs with a null prime or generator throws
     * NullPointerException.
     */
    public boolean equals( Object other ) {
        if( !( other instanceof DomainParams ) ) { return false; }
        DomainParams rhs = (DomainParams) other;
        if( getSeed() != null ) {
            if( ! getSeed().equals( rhs.getSeed() ) ) { return false; }
        } else if( rhs.getSeed() != null ) { return false; }
        if( getOrder() != null ) {
            if( ! getOrder().equals( rhs.getOrder() ) ) { return false; }
        } else if( rhs.getOrder() != null ) { return false; }
        
        return ( cofactor                       == rhs.getCofactor()    )
            && ( rhs.getPrime()      .equals( prime     ) )
            && ( rhs.getGenerator()  .equals( generator ) );
    }
}
