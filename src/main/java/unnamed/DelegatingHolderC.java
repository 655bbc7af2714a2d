/*
 * Message builder that starts from the default HolderCMessage; the private constructor always
 * throws, so only the public one creates instances.
 */
package unnamed;

public final class DelegatingHolderC extends MessageBuilder {
   private DelegatingHolderC() {
      super((HolderCMessage)null);
      throw null;
   }

   public DelegatingHolderC(HolderCAccess access) {
      super(HolderCMessage.defaultInstance());
   }
}
