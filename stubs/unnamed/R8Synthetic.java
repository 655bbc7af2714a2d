// Stand-ins for R8/Kotlin compiler-synthesized helpers (string-building outlines, synthetic constructor markers).
package unnamed;

final class StringUtil{static String withPrefix(int value,String prefix){return prefix+value;}
static String concat(String a,String b,String c,String d){return a+b+c+d;}
static StringBuilder builderOf(String a,String b,String c,String d,String e){return new StringBuilder(a).append(b).append(c).append(d).append(e);}}
final class StringConcat{static String appendAndBuild(StringBuilder builder,String value,String suffix){return builder.append(value).append(suffix).toString();}}
class CreationToken{}
class ConstructorMarker{}
