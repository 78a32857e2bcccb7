/*
 * Converts Java values to and from UTF-8 JSON bytes: encode goes through JSONObject.wrap, and
 * decode parses with JSONTokener and unwraps arrays and objects into ArrayList and HashMap. Method
 * calls travel as a map with method and args keys, and replies travel as lists.
 */
package unnamed;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.json.JSONTokener;

import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

/** The JSON codec of messages and method calls (UTF-8 JSON on org.json). */
public final class TextInputCodec implements PayloadCodec {
  public static final TextInputCodec INSTANCE = new TextInputCodec();

  @Override
  public ByteBuffer encode(Object message) {
    // A null message encodes to no buffer at all, and decode maps a null buffer back to null.
    if (message == null) {
      return null;
    }
    Object json = JSONObject.wrap(message);
    // wrap leaves a String unchanged, so it is quoted here to form a JSON string literal; other
    // wrapped values already print as JSON.
    String text = json instanceof String ? JSONObject.quote((String) json) : String.valueOf(json);
    byte[] bytes = text.getBytes(StandardCharsets.UTF_8);
    ByteBuffer buffer = ByteBuffer.allocateDirect(bytes.length);
    // put advances the position to the end, and rewind sets it back to 0 so that readers see every
    // byte.
    buffer.put(bytes).rewind();
    return buffer;
  }

  @Override
  public Object decode(ByteBuffer message) {
    if (message == null) {
      return null;
    }
    byte[] bytes = new byte[message.remaining()];
    // duplicate reads through an independent position, so the caller's buffer is not consumed.
    message.duplicate().get(bytes);
    try {
      return unwrap(new JSONTokener(new String(bytes, StandardCharsets.UTF_8)).nextValue());
    } catch (JSONException e) {
      throw new IllegalArgumentException("Invalid JSON", e);
    }
  }

  private static Object unwrap(Object json) throws JSONException {
    // JSON null becomes Java null both at the top level and inside lists and maps.
    if (json == JSONObject.NULL) {
      return null;
    }
    if (json instanceof JSONArray) {
      JSONArray array = (JSONArray) json;
      List<Object> list = new ArrayList<>();
      for (int i = 0; i < array.length(); i++) {
        list.add(unwrap(array.get(i)));
      }
      return list;
    }
    if (json instanceof JSONObject) {
      JSONObject object = (JSONObject) json;
      HashMap<String, Object> map = new HashMap<>();
      for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
        String key = keys.next();
        map.put(key, unwrap(object.get(key)));
      }
      return map;
    }
    // Strings, numbers and booleans come back as whatever types JSONTokener produced.
    return json;
  }

  public ByteBuffer encodeMethodCall(String method, Object arguments) {
    HashMap<String, Object> call = new HashMap<>();
    call.put("method", method);
    call.put("args", arguments);
    return encode(call);
  }

  /** Answers the method name and the arguments. */
  public Object[] decodeMethodCall(ByteBuffer message) {
    Object call = decode(message);
    // The decoded call must be a map whose method value is a String; a missing args entry simply
    // gives null.
    if (!(call instanceof HashMap) || !(((HashMap) call).get("method") instanceof String)) {
      throw new IllegalArgumentException("Invalid method call: " + call);
    }
    return new Object[] {((HashMap) call).get("method"), ((HashMap) call).get("args")};
  }

  public ByteBuffer encodeSuccessEnvelope(Object result) {
    // A success reply is a one-element list, for example [42], while an error reply is the
    // three-element list of code, message and details.
    return encode(Arrays.asList(result));
  }

  public ByteBuffer encodeErrorEnvelope(String code, String message, Object details) {
    return encode(Arrays.asList(code, message, details));
  }
}
