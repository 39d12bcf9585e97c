/*
 * Root type for key parameters; it records only whether the key is private, in a package-private
 * flag.
 */
package crypto.params;

import core.security.crypto.CryptoParams;

public class KeyParamsBase implements CryptoParams {
    
    boolean isPrivate;
    
    public KeyParamsBase( boolean isPrivate ) { this.isPrivate = isPrivate; }
    
}
