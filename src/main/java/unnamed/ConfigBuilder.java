/*
 * Narrows the fluent RequestBuilder chain inherited from ValueKey so that each call returns a
 * ConfigBuilder and callers can keep chaining without casting. Most overrides just call the
 * superclass and cast its result. A cast throws ClassCastException if the superclass returns a
 * builder of another class.
 */
package unnamed;

import android.content.res.Resources;

public final class ConfigBuilder extends ValueKey {

    @Override
    public final RequestBuilder stream(RouteSpec routeSpec) {
        return (ConfigBuilder) server(routeSpec, true);
    }

    @Override
    public final RequestBuilder bridge() {
        return (ConfigBuilder) super.bridge();
    }

    @Override
    public final RequestBuilder builder() {
        return (ConfigBuilder) super.builder();
    }

    @Override
    public final RequestBuilder catchWith(CallbackSpec callbackSpec) {
        return (ConfigBuilder) super.catchWith(callbackSpec);
    }

    @Override
    public final Object clone() {
        return (ConfigBuilder) super.retry();
    }

    @Override
    public final RequestBuilder append(RequestBuilder requestBuilder3) {
        return (ConfigBuilder) super.append(requestBuilder3);
    }

    @Override
    public final RequestBuilder withType(Class cls) {
        return (ConfigBuilder) super.withType(cls);
    }

    @Override
    public final RequestBuilder withRange(int i, int i2) {
        return (ConfigBuilder) super.withRange(i, i2);
    }

    @Override
    public final RequestBuilder route(PredicateSpec predicateSpec) {
        return (ConfigBuilder) super.route(predicateSpec);
    }

    @Override
    public final RequestBuilder conditional() {
        return (ConfigBuilder) super.conditional();
    }

    @Override
    public final RequestBuilder loader(LoaderSpec loaderSpec, Object obj) {
        return (ConfigBuilder) super.loader(loaderSpec, obj);
    }

    @Override
    public final RequestBuilder mapper(MapperSpec mapperSpec) {
        return (ConfigBuilder) super.mapper(mapperSpec);
    }

    @Override
    public final RequestBuilder module() {
        return (ConfigBuilder) super.module();
    }

    @Override
    public final RequestBuilder parser(float f) {
        return (ConfigBuilder) super.parser(f);
    }

    @Override
    public final RequestBuilder render() {
        return (ConfigBuilder) super.render();
    }

    @Override
    public final RequestBuilder runner(Resources.Theme theme) {
        return (ConfigBuilder) super.runner(theme);
    }

    @Override
    public final RequestBuilder seal() {
        this.sealed = true;
        return this;
    }

    @Override
    public final RequestBuilder toggle() {
        return (ConfigBuilder) super.toggle();
    }

    @Override
    public final RequestBuilder thread() {
        return (ConfigBuilder) super.thread();
    }

    @Override
    public final RequestBuilder failWith(int i) {
        return (ConfigBuilder) super.failWith(i);
    }

    /**
     * Same as append, but declared to return ConfigBuilder, so callers get the narrowed type
     * without casting.
     */
    public final ConfigBuilder ticker(RequestBuilder<?> requestBuilder3) {
        return (ConfigBuilder) super.append(requestBuilder3);
    }

    @Override
    public final RequestBuilder retry() {
        return (ConfigBuilder) super.retry();
    }


    @Override
    public final RequestBuilder virtual(int i) {
        return (ConfigBuilder) super.virtual(i);
    }
}
