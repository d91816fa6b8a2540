package proto;

import java.util.LinkedHashMap;

/** A message's map field, kept in insertion order. */
public final class FeedCategory extends LinkedHashMap<Object, Object> {
}
