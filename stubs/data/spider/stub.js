// A JavaScript spider for runs and tests: it reads the type 1 JSON API at the address given as the
// site's ext and answers the spider calls with its home, category, detail and search results.
let api = '';

function get(query) {
    const answer = req(api + query, {});
    return JSON.parse(answer.content);
}

function init(ext) {
    api = ext;
}

function home(filter) {
    const data = get('');
    return JSON.stringify({class: data.class, list: data.list});
}

function homeVod() {
    return JSON.stringify({list: get('').list});
}

function category(tid, pg, filter, extend) {
    return JSON.stringify(get('?t=' + tid + '&pg=' + pg));
}

function detail(id) {
    return JSON.stringify(get('?ids=' + id));
}

function play(flag, id, flags) {
    return JSON.stringify({parse: 0, url: id});
}

function search(wd, quick, pg) {
    return JSON.stringify(get('?wd=' + encodeURIComponent(wd) + '&pg=' + (pg || 1)));
}

export function __jsEvalReturn() {
    return {init: init, home: home, homeVod: homeVod, category: category, detail: detail, play: play, search: search};
}
