// Stand-ins for protobuf-lite internals (GeneratedMessageLite, its Builder, ProtobufList/AbstractProtobufList, Internal, FieldSet, Schema types).
package unnamed;

import java.util.AbstractList;

abstract class MessageBase{}
class MessageBuilder{MessageBase message;MessageBuilder(MessageBase defaultInstance){message=defaultInstance;}void ensureMutable(){}}
/**
 * Each call makes a new object, while a protobuf-lite default instance is one shared object.
 */
class HolderAMessage extends MessageBase{static HolderAMessage defaultInstance(){return new HolderAMessage();}}
class HolderBMessage extends MessageBase{static HolderBMessage defaultInstance(){return new HolderBMessage();}}
class HolderCMessage extends MessageBase{static HolderCMessage defaultInstance(){return new HolderCMessage();}}
class HolderAAccess{}class HolderBAccess{}class HolderCAccess{}
interface MessageSchemaHolder{}
class DefaultInstanceRegistry{static final DefaultInstanceRegistry EMPTY=new DefaultInstanceRegistry();}
class ExtensionLookup{}interface MessageReader{}interface MessageWriter{}class ParseOptions{}
interface ClassAdapter{}
interface AdapterFactory{boolean isSupported(Class c);ClassAdapter getAdapter(Class c);}
interface CopyableList{CopyableList mutableCopyWithCapacity(int minimumCapacity);}
interface BooleanSequence extends CopyableList{}
abstract class GuardedList extends AbstractList{boolean isMutable;GuardedList(boolean isMutable){this.isMutable=isMutable;}
void checkMutable(){if(!isMutable)throw new UnsupportedOperationException();}}
final class ListSupport{static int grownCapacity(int current,int mul,int div,int add,int min){return Math.max(current*mul/div+add,min);}
static String indexMessage(int index,int size,String indexLabel,String sizeLabel){return indexLabel+index+sizeLabel+size;}}
