package d.gson;

import b.aa;
import b.u;

import c.c_2;
import c.c_2$1;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import remote.call.e_2;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

/**
 * Writes a value as JSON bytes in UTF-8, the same charset that MEDIA_TYPE declares.
 */
final class GsonRequestBodyConverter<T> implements e_2<T, aa> {
  private static final u MEDIA_TYPE = u.a("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final aa a(T value) throws IOException {
    c_2 buffer = new c_2();
    // writes into the buffer through its output stream
    Writer writer = new OutputStreamWriter(new c_2$1(buffer), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the JsonWriter and the OutputStreamWriter. Without it, buffered characters
    // would be missing from the bytes taken from buffer below.
    jsonWriter.close();
    return aa.a(MEDIA_TYPE, buffer.l());
  }
}
