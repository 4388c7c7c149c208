#!/usr/bin/env python3
"""Stand-in for the app's REST server, which can't be had here.

Serves the four GET endpoints of NewApiService from a JSON data file, in ApiResponse's envelope
({"code", "status", "data"}), after checking each request's sign the way ChatCast makes it:
MD5 of the parameters in ChatCast's order followed by the key (a missing time counts as 0).
A wrong or missing sign gets status 403 and no data.

Usage: python3 api_server.py PORT DATA_FILE   (sample-data.json beside this file is one)
"""
import hashlib
import json
import math
import sys
import time
from http.server import BaseHTTPRequestHandler, ThreadingHTTPServer
from urllib.parse import parse_qs, urlparse

KEY = "YOUR_API_SIGN_KEY"  # ChatCast.key
PREFIX = "/api/xzapp/v1/"


def md5(text):
    return hashlib.md5(text.encode("utf-8")).hexdigest()


def initialize_config(data, q):
    return data["initialize"]


def navigation_list(data, q):
    return data["navigations"]


def navigation_sub_list(data, q):
    page, size = int(q["page"]), int(q["size"])
    rows = [c for c in data["contents"] if c["categorySub"] == q["categorySub"]]
    return {
        "content": [{k: c[k] for k in ("id", "name", "content")} for c in rows[page * size:(page + 1) * size]],
        "totalPages": math.ceil(len(rows) / size) if size > 0 else 0,
        "time": int(time.time() * 1000),
    }


def composition_info(data, q):
    for c in data["contents"]:
        if str(c["id"]) == q["id"]:
            return {"content": c["content"]}
    return None


# path: (the parameters that the sign covers, in ChatCast's order; the answer)
ROUTES = {
    "initialize/config": (("serial",), initialize_config),
    "navigation/list": (("serial",), navigation_list),
    "navigation/sub/list": (("categorySub", "page", "size", "time"), navigation_sub_list),
    "composition/info": (("id",), composition_info),
}


class Handler(BaseHTTPRequestHandler):
    data = None

    def do_GET(self):
        url = urlparse(self.path)
        query = {k: v[0] for k, v in parse_qs(url.query).items()}
        route = ROUTES.get(url.path[len(PREFIX):]) if url.path.startswith(PREFIX) else None
        if route is None:
            return self.reply(404, {"code": 404, "status": 404})
        fields, answer = route
        if "time" in fields:
            query.setdefault("time", "0")
        if any(f not in query for f in fields):
            return self.reply(400, {"code": 400, "status": 400})
        if query.get("sign") != md5("".join(query[f] for f in fields) + KEY):
            return self.reply(403, {"code": 403, "status": 403})
        try:
            result = answer(self.data, query)
        except ValueError:
            return self.reply(400, {"code": 400, "status": 400})
        if result is None:
            return self.reply(404, {"code": 404, "status": 404})
        self.reply(200, {"code": 200, "status": 200, "data": result})

    def reply(self, status, body):
        payload = json.dumps(body, ensure_ascii=False).encode("utf-8")
        self.send_response(status)
        self.send_header("Content-Type", "application/json; charset=utf-8")
        self.send_header("Content-Length", str(len(payload)))
        self.end_headers()
        self.wfile.write(payload)


def main():
    port, data_file = int(sys.argv[1]), sys.argv[2]
    with open(data_file, encoding="utf-8") as f:
        Handler.data = json.load(f)
    server = ThreadingHTTPServer(("127.0.0.1", port), Handler)
    print(f"api stand-in on http://127.0.0.1:{port}/ with {data_file}", flush=True)
    server.serve_forever()


if __name__ == "__main__":
    main()
