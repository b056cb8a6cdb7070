package com.bradatra.api.base;

import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonWriter;
import com.google.gson.TypeAdapter;
import com.bradatra.api.utils.Extra;

import java.io.IOException;
import java.util.List;

public class ExtrasTypeAdapter extends TypeAdapter<List<Extra>> {

    @Override
    public void write(JsonWriter out, List<Extra> extras) throws IOException {
        // A null list takes this early branch and loops over nothing.
        if (extras == null) {
            out.nullValue();
            return;
        }

        // This value is saved and passed back to out.setSerializeNulls after the loop, leaving the
        // writer's setting as it was found.
        boolean serializeNulls = out.getSerializeNulls();
        out.setSerializeNulls(false);

        out.beginObject();

        for (Extra extra : extras) {
            // Entries whose first is null are dropped.
            if (extra.first != null) {
                out.name(extra.first).value(extra.second);
            }
        }

        out.endObject();
        out.setSerializeNulls(serializeNulls);
    }

    @Override
    public List<Extra> read(JsonReader in) throws IOException {
        return null;
    }
}
