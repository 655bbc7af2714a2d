/*
 * Message builder that starts from the default HolderAMessage; the private constructor always
 * throws, so only the public one creates instances.
 */
package unnamed;

public final class DelegatingHolderA extends MessageBuilder {
   private DelegatingHolderA() {
      super((HolderAMessage)null);
      throw null;
   }

   public DelegatingHolderA(HolderAAccess access) {
      super(HolderAMessage.defaultInstance());
   }
}
