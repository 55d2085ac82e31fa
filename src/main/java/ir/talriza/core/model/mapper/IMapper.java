package ir.talriza.core.model.mapper;

/**
 * Turns a response entity into the model the SDK works with.
 */
public interface IMapper<M, E> {
    M transform(E entity);
}
