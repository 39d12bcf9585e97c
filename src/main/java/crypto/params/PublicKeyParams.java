/*
 * Public value in a domain, which AgreementEngine raises to the private value. equals requires
 * another PublicKeyParams with an equal value and then an equal, non-null domain.
 */
package crypto.params;

import java.math.BigInteger;

public class PublicKeyParams extends AsymmetricKeyParams {
    
    private BigInteger value;
    
    public
    PublicKeyParams( BigInteger num, DomainParams domain ) {
        super( false, domain );
        value = num;
    }
    
    public BigInteger getValue() { return value; }
    
    public boolean equals( Object rhs ) {
        if( ! (rhs instanceof PublicKeyParams ) ) { return false; }
        PublicKeyParams tmp = (PublicKeyParams) rhs;
        if( ! ( tmp.getValue().equals( value ) ) ) { return false; }
        return super.equals( rhs );
    }
    
}
