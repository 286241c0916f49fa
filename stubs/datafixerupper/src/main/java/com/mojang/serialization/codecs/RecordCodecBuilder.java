// Stand-in for DataFixerUpper's RecordCodecBuilder: a record codec built from named fields, encoded as a map.
package com.mojang.serialization.codecs;

import com.mojang.datafixers.util.Function3;
import com.mojang.serialization.Codec;
import com.mojang.serialization.MapCodec;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BiFunction;
import java.util.function.Function;

public record RecordCodecBuilder<O, F>(MapCodec<F> field, Function<O, F> getter) {
    public static <O> Codec<O> create(Function<Instance<O>, Codec<O>> builder) {
        return builder.apply(new Instance<>());
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    private static <O> Codec<O> of(List<RecordCodecBuilder<O, ?>> fields, Function<Object[], O> factory) {
        return Codec.of(value -> {
            Map<String, Object> map = new LinkedHashMap<>();
            for (RecordCodecBuilder field : fields) {
                map.put(field.field.name(), field.field.codec().encode(field.getter.apply(value)));
            }
            return map;
        }, tree -> {
            Map<?, ?> map = (Map<?, ?>) tree;
            Object[] values = new Object[fields.size()];
            for (int i = 0; i < values.length; i++) {
                MapCodec<?> field = fields.get(i).field;
                // A missing field reaches the codec as null, so INT throws NullPointerException
                // while STRING and BOOL yield null; DataFixerUpper fails the whole record with an
                // error result.
                values[i] = field.codec().decode(map.get(field.name()));
            }
            return factory.apply(values);
        });
    }

    /**
     * Only groups of two or three fields exist here; DataFixerUpper's Instance offers groups of up
     * to sixteen.
     */
    public static final class Instance<O> {
        public <A, B> P2<O, A, B> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
            return new P2<>(a, b);
        }

        public <A, B, C> P3<O, A, B, C> group(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
            return new P3<>(a, b, c);
        }
    }

    public record P2<O, A, B>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, BiFunction<A, B, O> factory) {
            return of(List.of(a, b), v -> factory.apply((A) v[0], (B) v[1]));
        }
    }

    public record P3<O, A, B, C>(RecordCodecBuilder<O, A> a, RecordCodecBuilder<O, B> b, RecordCodecBuilder<O, C> c) {
        @SuppressWarnings("unchecked")
        public Codec<O> apply(Instance<O> instance, Function3<A, B, C, O> factory) {
            return of(List.of(a, b, c), v -> factory.apply((A) v[0], (B) v[1], (C) v[2]));
        }
    }
}
