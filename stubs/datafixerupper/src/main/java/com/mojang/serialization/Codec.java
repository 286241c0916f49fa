// Stand-in for DataFixerUpper's Codec: turns a value into a plain tree (maps, lists, numbers, strings) and back.
package com.mojang.serialization;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Function;

public interface Codec<A> {
    Codec<Integer> INT = of(v -> v, t -> ((Number) t).intValue());
    Codec<String> STRING = of(v -> v, t -> (String) t);
    Codec<Boolean> BOOL = of(v -> v, t -> (Boolean) t);

    Object encode(A value);

    /**
     * A tree of the wrong shape throws ClassCastException here, where DataFixerUpper's codecs
     * return an error DataResult instead.
     */
    A decode(Object tree);

    static <A> Codec<A> of(Function<? super A, Object> encoder, Function<Object, ? extends A> decoder) {
        return new Codec<>() {
            @Override
            public Object encode(A value) {
                return encoder.apply(value);
            }

            @Override
            public A decode(Object tree) {
                return decoder.apply(tree);
            }
        };
    }

    default <B> Codec<B> xmap(Function<? super A, ? extends B> to, Function<? super B, ? extends A> from) {
        return of(b -> encode(from.apply(b)), t -> to.apply(decode(t)));
    }

    default Codec<List<A>> listOf() {
        return of(list -> {
            List<Object> out = new ArrayList<>();
            list.forEach(a -> out.add(encode(a)));
            return out;
        }, t -> {
            List<A> out = new ArrayList<>();
            ((List<?>) t).forEach(o -> out.add(decode(o)));
            return out;
        });
    }

    default MapCodec<A> fieldOf(String name) {
        return new MapCodec<>(name, this);
    }
}
