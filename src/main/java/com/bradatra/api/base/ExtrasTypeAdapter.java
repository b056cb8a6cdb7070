package com.bradatra.api.base;

import com.google.a.d.a_2;
import com.google.a.d.c_2;
import com.google.a.v;
import com.bradatra.api.utils.Extra;

import java.io.IOException;
import java.util.List;

public class ExtrasTypeAdapter extends v<List<Extra>> {

    @Override
    public void write(c_2 out, List<Extra> extras) throws IOException {
        // A null list takes this early branch and loops over nothing.
        if (extras == null) {
            out.f();
            return;
        }

        // This value is saved and passed back to out.d after the loop, leaving the writer's
        // setting as it was found.
        boolean serializeNulls = out.i();
        out.d(false);

        out.f();

        for (Extra extra : extras) {
            // Entries whose first is null are dropped.
            if (extra.first != null) {
                out.a(extra.first).b(extra.second);
            }
        }

        out.d(serializeNulls);
    }

    @Override
    public List<Extra> read(a_2 in) throws IOException {
        return null;
    }
}
