/*
 * Base for keys tied to a DomainParams. Equality rests only on the domain, so two keys are equal
 * when their domains are equal. A key with a null domain equals nothing, not even itself.
 */
package crypto.params;

public class AsymmetricKeyParams extends KeyParamsBase {
    
    private DomainParams domain;
    
    protected
    AsymmetricKeyParams( boolean isPrivate, DomainParams domain ) {
        super( isPrivate );
        this.domain = domain;
    }
    
    public DomainParams getDomain() { return domain; }
    
    public boolean equals( Object rhs ) {
        if( !(rhs instanceof AsymmetricKeyParams) ) { return false; }
        AsymmetricKeyParams tmp = (AsymmetricKeyParams) rhs;
        if( domain == null
            || !( domain.equals( tmp.getDomain() ) ) ) { return false; }
        return true;
    }
}
