/*
 * Renders messages as indented text by reflection. appendMessageFields scans a message class's
 * declared methods, picks getters in sorted name order, skips fields that hold defaults, and
 * passes each name and value to appendField. appendField writes one line per value. It quotes and
 * byte-escapes strings, and recurses into lists, maps, map entries and nested messages, with
 * nested messages calling back into appendMessageFields at two more spaces of indent. toSnakeCase
 * turns the camel names taken from getters into the printed field names.
 */
package app.media;

import app.text.TextFormatEscaper;

import java.lang.reflect.Method;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

public final class TextFormatUtil {
  public static final void appendField(StringBuilder builder, int indent, String name, Object value) {
    // Each list element is printed as its own field under the same name, so a list of 3 gives 3
    // lines.
    if (value instanceof java.util.List) {
      Iterator<Object> iterator = ((java.util.List)value).iterator();
      while (iterator.hasNext())
        appendField(builder, indent, name, iterator.next()); 
      return;
    } 
    // Maps print as one block per entry, each going through the Map.Entry case below.
    if (value instanceof java.util.Map) {
      for (Map.Entry entry : (Set<Map.Entry>) ((java.util.Map)value).entrySet())
        appendField(builder, indent, name, entry); 
      return;
    } 
    // Every value or block starts on a new line indented by indent spaces, e.g. indent 2, name id,
    // value 5 gives a newline, two spaces and then id: 5.
    builder.append('\n');
    for (int i = 0; i < indent; i++)
      builder.append(' '); 
    builder.append(name);
    if (value instanceof String) {
      builder.append(": \"");
      String text = (String)value;
      RouteOptions routeOptions = RouteOptions.EMPTY;
      // Strings are encoded with Charsets.DEFAULT_CHARSET and escaped as bytes before being
      // quoted.
      builder.append(TextFormatEscaper.escapeBytes(new ByteArrayString(text.getBytes(Charsets.DEFAULT_CHARSET))));
      builder.append('"');
      return;
    } 
    if (value instanceof RouteOptions) {
      builder.append(": \"");
      builder.append(TextFormatEscaper.escapeBytes((RouteOptions)value));
      builder.append('"');
      return;
    } 
    if (value instanceof GeneratedMessage) {
      builder.append(" {");
      // Nested fields go two spaces deeper, and the closing brace returns to the outer indent.
      appendMessageFields((GeneratedMessage)value, builder, indent + 2);
      builder.append("\n");
      for (int i = 0; i < indent; i++)
        builder.append(' '); 
      builder.append("}");
      return;
    } 
    if (value instanceof Map.Entry) {
      builder.append(" {");
      Map.Entry entry = (Map.Entry)value;
      int innerIndent = indent + 2;
      appendField(builder, innerIndent, "key", entry.getKey());
      appendField(builder, innerIndent, "value", entry.getValue());
      builder.append("\n");
      for (int i = 0; i < indent; i++)
        builder.append(' '); 
      builder.append("}");
      return;
    } 
    // Any other value, such as a number, enum or boolean, prints via toString; a null value
    // reaches here and throws NullPointerException.
    builder.append(": ");
    builder.append(value.toString());
  }
  
  /**
   * Prefixes each uppercase letter with an underscore and lowercases it: pageCount becomes
   * page_count, and a leading capital, as in Foo, gives _foo.
   */
  public static final String toSnakeCase(String text) {
    StringBuilder stringBuilder = new StringBuilder();
    for (int i = 0; i < text.length(); i++) {
      char c = text.charAt(i);
      if (Character.isUpperCase(c))
        stringBuilder.append("_"); 
      stringBuilder.append(Character.toLowerCase(c));
    } 
    return stringBuilder.toString();
  }
  
  public static void appendMessageFields(RouteMessage message, StringBuilder builder, int indent) {
    // getters holds only zero-argument methods, while allMethods holds every declared method by
    // name, so overloads sharing a name keep just the last one seen.
    HashMap<Object, Object> getters = new HashMap<Object, Object>();
    HashMap<Object, Object> allMethods = new HashMap<Object, Object>();
    // A TreeSet makes fields print in alphabetical getter-name order, not in declaration order.
    TreeSet<String> getterNames = new TreeSet<String>();
    for (Method method : message.getClass().getDeclaredMethods()) {
      allMethods.put(method.getName(), method);
      if ((method.getParameterTypes()).length == 0) {
        getters.put(method.getName(), method);
        if (method.getName().startsWith("get"))
          getterNames.add(method.getName()); 
      } 
    } 
    Iterator<String> iterator = getterNames.iterator();
    while (iterator.hasNext()) {
      String fieldName;
      String methodName = iterator.next();
      if (methodName.startsWith("get")) {
        fieldName = methodName.substring(3);
      } else {
        fieldName = methodName;
      } 
      // Repeated fields: getItemsList returning List prints as items, while names ending in
      // OrBuilderList, or the bare name List, are not treated this way.
      if (fieldName.endsWith("List") && !fieldName.endsWith("OrBuilderList") && !fieldName.equals("List")) {
        String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 4);
        Method method = (Method)getters.get(methodName);
        if (method != null && method.getReturnType().equals(List.class)) {
          appendField(builder, indent, toSnakeCase(camelName), GeneratedMessage.invokeGetter(method, message));
          continue;
        } 
      } 
      // Map fields print only when the getter returns Map, is public and is not marked Deprecated;
      // getLabelsMap prints as labels.
      if (fieldName.endsWith("Map") && !fieldName.equals("Map")) {
        String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1, fieldName.length() - 3);
        Method method = (Method)getters.get(methodName);
        if (method != null && method.getReturnType().equals(Map.class)) {
          boolean deprecated = method.isAnnotationPresent(Deprecated.class);
          if (!deprecated && (method.getModifiers() & 0x1) != 0) {
            appendField(builder, indent, toSnakeCase(camelName), GeneratedMessage.invokeGetter(method, message));
            continue;
          } 
        } 
      } 
      // Any other getter counts as a field only if a method named set plus the field name exists,
      // whatever its parameters; list or map getters that failed the checks above also end up
      // here.
      if (allMethods.get("set" + fieldName) != null) {
        // A "...Bytes" accessor is skipped when the matching plain getter exists.
        if (fieldName.endsWith("Bytes") && getters.containsKey("get" + fieldName.substring(0, fieldName.length() - 5)))
          continue;
        // The printed name is the snake form with a lowercase first letter, e.g. PageSize becomes
        // page_size.
        String camelName = fieldName.substring(0, 1).toLowerCase() + fieldName.substring(1);
        Method getter = (Method)getters.get("get" + fieldName);
        // When a has-method exists it alone decides, so a present field holding a default value
        // still prints.
        Method hasMethod = (Method)getters.get("has" + fieldName);
        if (getter != null) {
          Object object = GeneratedMessage.invokeGetter(getter, message);
          if (hasMethod == null) {
            // Without a has-method, fields holding their default value are left out.
            if (object instanceof Boolean) {
              if (!(Boolean)object)
                continue; 
            } else if (object instanceof Integer) {
              if (((Integer)object).intValue() == 0)
                continue; 
            } else if (object instanceof Float) {
              // Raw bits are compared, so 0.0 is skipped while -0.0, whose sign bit is set, still
              // prints.
              if (Float.floatToRawIntBits(((Float)object).floatValue()) == 0)
                continue; 
            } else if (object instanceof Double) {
              if (Double.doubleToRawLongBits(((Double)object).doubleValue()) == 0L)
                continue; 
            } else if (object instanceof String) {
              if (object.equals(""))
                continue; 
            } else if (object instanceof RouteOptions) {
              if (object.equals(RouteOptions.EMPTY))
                continue; 
            } else if (object instanceof RouteMessage) {
              // Sub-messages are skipped only when they are the very default instance, compared by
              // identity.
              if (object == ((RouteMessage)object).getDefaultValue())
                continue; 
            } else if (object instanceof Enum && ((Enum)object).ordinal() == 0) {
              continue;
            } 
          } else if (!(Boolean)GeneratedMessage.invokeGetter(hasMethod, message)) {
            continue;
          } 
          appendField(builder, indent, toSnakeCase(camelName), object);
        } 
      } 
    } 
    if (message instanceof AbstractMessage) {
      AbstractMessage abstractMessage = (AbstractMessage)message;
      throw null;
    } 
    GeneratedMessage<?, ?> generatedMessage = (GeneratedMessage)message;
  }
}
