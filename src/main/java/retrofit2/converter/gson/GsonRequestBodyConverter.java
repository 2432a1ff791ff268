/*
 * Serializes a value to JSON in an in-memory buffer using the type's Gson adapter, then wraps the
 * bytes as a request body labeled application/json with UTF-8. Each convert call uses a fresh
 * buffer and writer, so an instance keeps no per-call state and can be reused.
 */
package retrofit2.converter.gson;

import com.google.gson.Gson;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonWriter;

import okhttp3.MediaType;
import okhttp3.RequestBody;

import okio.Buffer;

import retrofit2.Converter;

import java.io.IOException;
import java.io.OutputStreamWriter;
import java.io.Writer;
import java.nio.charset.Charset;

final class GsonRequestBodyConverter<T> implements Converter<T, RequestBody> {
  private static final MediaType MEDIA_TYPE = MediaType.parse("application/json; charset=UTF-8");
  private static final Charset UTF_8 = Charset.forName("UTF-8");

  private final Gson gson;
  private final TypeAdapter<T> adapter;

  GsonRequestBodyConverter(Gson gson, TypeAdapter<T> adapter) {
    this.gson = gson;
    this.adapter = adapter;
  }

  @Override public final RequestBody convert(T value) throws IOException {
    Buffer buffer = new Buffer();
    // writes into the buffer through its output stream
    Writer writer = new OutputStreamWriter(buffer.outputStream(), UTF_8);
    JsonWriter jsonWriter = gson.newJsonWriter(writer);
    adapter.write(jsonWriter, value);
    // Closing flushes the writer chain into the buffer, so reading the bytes before this could
    // miss output still held in the writers.
    jsonWriter.close();
    return RequestBody.create(MEDIA_TYPE, buffer.readByteArray());
  }
}
