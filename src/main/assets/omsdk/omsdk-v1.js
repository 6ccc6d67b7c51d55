// OM script the app injects into its ad pages: keeps the measurement events the page reports.
(function (w) {
    var events = [];
    w.omidEvents = {
        report: function (name) { events.push({ name: name, time: Date.now() }); },
        list: function () { return events.slice(); }
    };
})(window);
