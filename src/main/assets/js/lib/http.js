// Request helper of the JavaScript spiders: req(url, options) fetches through the app's _http
// (options: method, headers, body or data with postType, redirect, timeout, buffer) and answers
// {code, headers, content}.
function req(url, options) {
    return _http(url, options || {});
}
