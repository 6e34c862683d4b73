/*
 * Writes a CivData4 as a JSON object holding only the fields whose values differ from their field
 * initializers, and reads one back by letting libGDX Json fill a freshly built CivData4. Keys left
 * out of the JSON therefore come back as the defaults: 0 for most fields, 1 for t, r and y, and -1
 * for e. The skip values in write must match the initializers in CivData4, or round trips change
 * data.
 */
package aoc.kingdoms.lukasz.map.civilization.save;

import com.badlogic.gdx.utils.Json;
import com.badlogic.gdx.utils.JsonValue;

public class CivData4Serializer implements Json.Serializer<CivData4> {

    // Only values that differ from the field defaults are written
    @Override
    public void write(Json json, CivData4 object, Class knownType) {
        json.writeObjectStart();

        if (object.c != 0) {
            json.writeValue("c", object.c);
        }
        if (object.g != 0) {
            json.writeValue("g", object.g);
        }
        if (object.m != 0) {
            json.writeValue("m", object.m);
        }
        if (object.s != 0) {
            json.writeValue("s", object.s);
        }

        if (object.n != 0) {
            json.writeValue("n", object.n);
        }
        if (object.u != 0) {
            json.writeValue("u", object.u);
        }
        if (object.b != 0) {
            json.writeValue("b", object.b);
        }
        // t, r and y start at 1, so 1 is their skipped value; for example, t = 3 writes "t":3,
        // while t = 1 writes nothing and reads back as 1.
        if (object.t != 1) {
            json.writeValue("t", object.t);
        }
        if (object.r != 1) {
            json.writeValue("r", object.r);
        }
        if (object.y != 1) {
            json.writeValue("y", object.y);
        }
        // e starts at -1, so 0 is written here, unlike the fields above.
        if (object.e != -1) {
            json.writeValue("e", object.e);
        }
        if (object.d != 0) {
            json.writeValue("d", object.d);
        }
        if (object.v != 0) {
            json.writeValue("v", object.v);
        }

        // Key order does not matter on read, because readFields matches keys by field name.
        if (object.o != 0) {
            json.writeValue("o", object.o);
        }

        json.writeObjectEnd();
    }

    @Override
    public CivData4 read(Json json, JsonValue jsonData, Class type) {
        // Fields absent from jsonData keep the initializer values set by this constructor.
        CivData4 data = new CivData4();
        json.readFields(data, jsonData);
        return data;
    }
}
