/*
 * Private value in a domain. equals requires another PrivateKeyParams with an equal value and then
 * applies the domain check. The same number in two different domains therefore gives unequal keys.
 */
package crypto.params;

import java.math.BigInteger;

public class PrivateKeyParams extends AsymmetricKeyParams {
    
    private BigInteger value;
    
    public
    PrivateKeyParams( BigInteger num, DomainParams domain ) {
        super( true, domain );
        value = num;
    }
    
    public BigInteger getValue() { return value; }
    
    public boolean equals( Object rhs ) {
        if( ! (rhs instanceof PrivateKeyParams ) ) { return false; }
        PrivateKeyParams tmp = (PrivateKeyParams) rhs;
        if( ! ( tmp.getValue().equals( value ) ) ) { return false; }
        return super.equals( rhs );
    }
    
}
